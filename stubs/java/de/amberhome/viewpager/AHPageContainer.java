// Stand-in for the AHViewPager library's AHPageContainer, written from how menu calls it: the pages a pager shows, in order.
package de.amberhome.viewpager;

import android.view.View;

import java.util.ArrayList;

import anywheresoftware.b4a.BA;

public class AHPageContainer {
    final ArrayList<View> pages = new ArrayList<>();

    public void Initialize(BA ba) {
        pages.clear();
    }

    public void AddPage(View page, String title) {
        // Drops the title, which the library keeps.
        pages.add(page);
    }
}
