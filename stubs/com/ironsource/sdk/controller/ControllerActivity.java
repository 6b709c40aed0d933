package com.ironsource.sdk.controller;

import android.app.Activity;

/** Stand-in for the IronSource SDK's ControllerActivity (not served): the type only (callers test instanceof). */
public class ControllerActivity extends Activity {
}
