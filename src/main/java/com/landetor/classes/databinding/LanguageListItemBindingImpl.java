/*
 * Binds one row of the language list: it shows the language's name, and a tap passes the
 * language's short and full name to the screen's view model. The row's views are found once by id
 * and handed to the parent class. setLanguage sets a dirty bit and asks for a rebind, after which
 * executeBindings writes the name into the text view. The view model is only read when a click
 * happens, so setting it never causes a rebind.
 */
package com.landetor.classes.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.landetor.classes.R;
import com.landetor.classes.ui.viewmodel.LanguagesViewModel;
import com.landetor.core.utils.language.Language;

public class LanguageListItemBindingImpl extends LanguageListItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots in the mapBindings array: 0 is the row itself, then the icon at 1, the name at 2
        // and the checkmark at 3. The constructor casts by these slots, so the two must stay in
        // step.
        sViewsWithIds.put(R.id.imageView, 1);
        sViewsWithIds.put(R.id.languageName, 2);
        sViewsWithIds.put(R.id.active_lang_checkmark, 3);
    }

    public LanguageListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LanguageListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            );
        // The row's tag was only needed to find it, so it is cleared once the view is in its
        // field.
        this.languageItem.setTag(null);
        setRootTag(root);
        // @{() -> viewModel.languageItemClicked(language.shortName, language.name)}
        this.languageItem.setOnClickListener(v -> {
            // Both fields are read when the click happens, so if either hasn't been set yet the
            // tap does nothing.
            LanguagesViewModel viewModel = mViewModel;
            Language language = mLanguage;
            if (viewModel != null && language != null) {
                viewModel.languageItemClicked(language.getShortName(), language.getName());
            }
        });
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the bit for everything, and executeBindings tests it through the mask 0x5
                // together with setLanguage's 0x1.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // An unknown id gives false, so a caller setting a variable this layout doesn't declare
        // can tell it was ignored.
        boolean variableSet = true;
        // 3 is the id of the language variable, 5 that of viewModel
        if (3 == variableId) {
            setLanguage((Language) variable);
        }
        else if (5 == variableId) {
            setViewModel((LanguagesViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLanguage(@Nullable Language Language) {
        this.mLanguage = Language;
        synchronized(this) {
            // Bit 0x1 marks the language as changed, and or-ing it in keeps any bit still pending
            // from an earlier call.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that its language property changed, then schedules
        // executeBindings.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable LanguagesViewModel ViewModel) {
        // The click reads the view model when it happens, so nothing is rebound.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // This binding observes no fields, so no change reported here leads to a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and reset in one locked step. A setter running meanwhile
            // therefore sets a fresh bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Language language = mLanguage;
        String languageName = null;
        // 0x5 is 0x1 from setLanguage or 0x4 from invalidateAll. After setLanguage alone the flags
        // are 0x1, and 0x1 & 0x5 is nonzero, so the name is read again. With a null language the
        // name stays null and the text view is cleared.
        if ((dirtyFlags & 0x5L) != 0) {
            if (language != null) {
                languageName = language.getName();
            }
        }
        // The adapter skips setText when the text is unchanged, so rebinding the same language
        // leaves the view as it is.
        if ((dirtyFlags & 0x5L) != 0) {
            // @{language.name}
            TextViewBindingAdapter.setText(this.languageName, languageName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
