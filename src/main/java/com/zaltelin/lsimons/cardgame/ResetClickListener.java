package com.zaltelin.lsimons.cardgame;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;

class ResetClickListener implements View.OnClickListener {

    final GamePlayLayoutSetup holder;

    ResetClickListener( GamePlayLayoutSetup holder ) {
        this.holder = holder;
    }

    @Override
    public void onClick( View v ) {

       // Clearing showIntro first marks the intro as dismissed before the hand views appear.
       GameState.getInstance().showIntro = false;
        //Hide the intro text and show the hand
        holder.play.textView.setVisibility(View.GONE);
        for (int i = 1; i < 11; i++) {

            // cardViewName is reused for each view name, so after the loop it holds "card10".
            holder.play.cardViewName = "card" + i;
            Resources resources = holder.play.getResources();
            int cardResID = resources.getIdentifier(holder.play.cardViewName, "id", holder.play.getPackageName());
            ImageView newImageComponent = holder.play.findViewById(cardResID);
            newImageComponent.setVisibility(View.VISIBLE);
        }
        holder.play.button.setVisibility(View.GONE);

    }
}
