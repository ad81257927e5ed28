// Stand-in for the B4X code module XUIViewsUtils (XUI Views library); the app only names it in fields.
package com.weldetec.presensi;

/**
 * No members here, unlike the XUI Views code module.
 */
public class xuiviewsutils {
}
