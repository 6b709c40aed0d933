/*
 * Holds one public static string whose value equals its own name.
 */
package com.dalridex.classes;

public class Staticke
{
	public static String KLJUC_INTERNA_MEMORIJA_PRVI_ULAZ = "KLJUC_INTERNA_MEMORIJA_PRVI_ULAZ";

	public Staticke(){}
}
