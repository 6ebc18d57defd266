package com.torteren.calling.iphone.dialer.callingscreen.Caller_ID;

import provider.BaseFileProvider;

/**
 * Declared so the manifest can refer to a provider class inside this app's package; all behaviour
 * is inherited.
 */
public class CustomFileProvider extends BaseFileProvider {

}
