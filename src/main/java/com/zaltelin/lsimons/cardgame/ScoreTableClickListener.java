/*
 * Dialog button handler that starts the scoretable activity from MainActivity. If building or
 * starting that intent throws, it falls back to an ACTION_VIEW intent for a fixed web address, so
 * the system picks a viewer for it instead.
 */
package com.zaltelin.lsimons.cardgame;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class ScoreTableClickListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    ScoreTableClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            Intent scoretableIntent = new Intent(activity, scoretable.class);
            activity.startActivity(scoretableIntent);
        }
        catch (Exception ex)
        {
            Intent insta = new Intent(Intent.ACTION_VIEW, Uri.parse("http://instagram.com/example_account/"));
            activity.startActivity(insta);
        }


    }
}
