/*
 * Lists the stored messages as rows of date, title and body, then marks all unread ones read. show
 * does both, and it runs either directly, when startFromActivity returns true, or later through
 * the Runnable handed to it.
 */
package com.weldetec.presensi;

import android.app.ListActivity;
import android.os.Bundle;
import android.widget.ArrayAdapter;

import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.sql.SQL;

import java.util.ArrayList;

// The announcements: the messages kept in table pesan, newest first; showing them marks them read.
public class broadcastmsgs extends ListActivity {
    public static Class<?> getObject() {
        return broadcastmsgs.class;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Pengumuman");
        // The database is the starter's: a notification may open this screen before the starter has run.
        Runnable show = new Runnable() {
            public void run() {
                show();
            }
        };
        if (ServiceHelper.StarterHelper.startFromActivity(this, null, show, false))
            show();
    }

    private void show() {
        ArrayList<String> rows = new ArrayList<>();
        // Rows with the same tgl are ordered by the higher id first.
        SQL.CursorWrapper c = starter._database.ExecQuery("select tgl, judul, isi from pesan order by tgl desc, id desc");
        for (int i = 0; i < c.getRowCount(); i++) {
            c.setPosition(i);
            rows.add(c.GetString("tgl") + "\n" + c.GetString("judul") + "\n" + c.GetString("isi"));
        }
        c.Close();
        // An empty table still gives the list one placeholder row.
        if (rows.isEmpty())
            rows.add("Belum ada pengumuman.");
        // The query has no limit, so every row it marks read is one that was just listed.
        starter._database.ExecNonQuery("update pesan set read = 1 where read = 0");
        setListAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
    }
}
