/*
 * Combines the app's binding mapper with the two section mappers named by package, so a layout is
 * bound by whichever added mapper recognizes it.
 */
package androidx.databinding;

/**
 * The mapper DataBindingUtil loads: the app's mapper, which brings in common, core and the base
 * adapters, and the mappers of the ringtones and wallpapers sections, loaded by package name as feature
 * modules when their classes are present.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.landetor.classes.DataBinderMapperImpl());
    addMapper("com.landetor.ringtones");
    addMapper("com.landetor.wallpapers");
  }
}
