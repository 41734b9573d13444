/*
 * Stand-in for the old Google AdMob SDK request (com.google.ads.AdRequest), which no registry
 * serves: it carries nothing, since the stand-in AdView loads nothing.
 */
package com.google.ads;

public class AdRequest {
}
