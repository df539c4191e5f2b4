/*
 * Declares the Android activity, which inherits all its behavior unchanged from Capacitor's
 * BridgeActivity.
 */
package com.norrefen.ciudadano;

import com.getcapacitor.BridgeActivity;

public class MainActivity extends BridgeActivity {}
