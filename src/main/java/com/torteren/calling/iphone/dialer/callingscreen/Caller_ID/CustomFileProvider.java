/*
 * Subclasses FileProvider unchanged, giving the app its own provider class.
 */
package com.torteren.calling.iphone.dialer.callingscreen.Caller_ID;

import androidx.core.content.FileProvider;

public class CustomFileProvider extends FileProvider {

}
