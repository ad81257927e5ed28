package com.weldetec.presensi;

// A module that other modules only hold in a field; nothing of it is called.
public class webbinar_detil {
}
