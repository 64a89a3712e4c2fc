package com.zaltelin.lsimons.cardgame;

import android.os.Build;
import android.util.Log;
import android.widget.ImageView;
import android.widget.QuickContactBadge;

//Sizes the card views from the measured screen size
class LayoutSizer implements Runnable {

    final ShortRules activity;
    LayoutSizer( ShortRules activity ) {
        this.activity = activity;
    }

    /**
     * Must run after the layout pass. Before it, getWidth and getHeight return 0, every size
     * becomes 0, and the card10 ratio below divides by zero.
     */
    @Override
    public void run() {

        //Calculating Total Width and Height of the Scene

        activity.totalX = activity.findViewById(R.id.constraintLayout).getWidth();


        Log.d("dit is de cx", "dit is cx " + activity.totalX);

        activity.totalY = activity.findViewById(R.id.constraintLayout).getHeight();


        Log.d("the constr", "de width is " + activity.findViewById(R.id.constraintLayout).getWidth());
        Log.d("the constr", "de heigth is " + activity.findViewById(R.id.constraintLayout).getHeight());

                /* Calculating the correct Size of each Card. Logic: each card
                is a sixteenth of the screen width*/


        for (int i = 1; i < 11; i++) {
            //Getting the ImageView Object
            String cardName = "card" + i;
            // The card1..card10 views are found by name. A missing name yields id 0 and no view.
            int cardCode = activity.getResources().getIdentifier(cardName, "id", activity.getPackageName());
            ImageView cardImage = activity.findViewById(cardCode);
            //Calculating the new Value of the Card
            int newCardX = Math.round(activity.totalX / 16.0F);
            cardImage.getLayoutParams().width = newCardX;

        }
        //-----------------------------------------------------------------------------------
        // Card Holders Width

        for (int i = 0; i < 8; i++) {

            //Getting the ImageView Object
            String cardName = "play" + i;
            // The play0..play7 table slots get the same width as the hand cards.
            int cardCode = activity.getResources().getIdentifier(cardName, "id", activity.getPackageName());
            ImageView playCard = activity.findViewById(cardCode);
            //Calculating the new Value of the Card
            int newCardX = Math.round(activity.totalX / 16.0F);
            playCard.getLayoutParams().width = newCardX;

        }

        // Black Card View ---------------------------------------------------------------

        ImageView blackCardView = activity.findViewById(R.id.blackCardView);
        //Calculating the new Value of the Card
        int newCardX = Math.round(activity.totalX / 16.0F);
        blackCardView.getLayoutParams().width = newCardX;

        //Defining the second Black Card Space
        ImageView blackCardView2 = activity.findViewById(R.id.blackCardView2);
        //Calculating the new Value of the Card
        int newCardX2 = Math.round(activity.totalX / 16.0F);
        blackCardView2.getLayoutParams().width = newCardX2;

        // All card sections are now sized.
        //-----------------------------------------------------------------------------------------------------------------

        //Card Width
        activity.offsetX = Math.round(activity.totalX / 16.0F);

        ImageView cardImageView = activity.findViewById(R.id.card10);
        //Card Height
        activity.offsetY = Math.round(activity.totalX / 16.0F) * cardImageView.getHeight()
                / cardImageView.getWidth();



        /*Defining a Starting Point for each Player.
         * For first Player, the starting point is at the bottom of the screen
         * For Second Player, starting Values are taken from the left of the screen.
         * For Third Player, the starting Values are taken from the top
         * For Fourth Player, the starting values are taken from the right side of the screen
         * For Fith Player, the starting values are taken from the right side of the screen
         * Sixth Player, the starting Values are taken from the right side of the screen */

        activity.cardStartX[0] = activity.totalX / 2.0F;
        activity.cardStartY[0] = activity.totalY;
        activity.cardTargetX[0] = activity.totalX / 2.0F;
        activity.cardTargetY[0] = activity.totalY / 2.0F;

        activity.cardStartX[1] = 0;
        activity.cardStartY[1] = activity.totalY / 2.0F;
        activity.cardTargetX[1] = activity.totalX / 2.0F - activity.offsetX;
        activity.cardTargetY[1] = activity.totalY / 2.0F - activity.offsetY / 2.0F;

        activity.cardStartX[2] = activity.totalX / 2.0F;
        activity.cardStartY[2] = 0;
        activity.cardTargetX[2] = activity.totalX / 2.0F;
        activity.cardTargetY[2] = activity.totalY / 2.0F - activity.offsetY;

        activity.cardStartX[3] = activity.totalX;
        activity.cardStartY[3] = activity.totalY / 2.0F;
        activity.cardTargetX[3] = activity.totalX / 2.0F + activity.offsetX;
        activity.cardTargetY[3] = activity.totalY / 2.0F - activity.offsetY / 2.0F;

        activity.cardStartX[4] = activity.totalX;
        activity.cardStartY[4] = activity.totalY / 2.0F;
        activity.cardTargetX[4] = activity.totalX / 2.0F + activity.offsetX;
        activity.cardTargetY[4] = activity.totalY / 2.0F - activity.offsetY / 2.0F;

        activity.cardStartX[5] = activity.totalX;
        activity.cardStartY[5] = activity.totalY / 2.0F;
        activity.cardTargetX[5] = activity.totalX / 2.0F + activity.offsetX;
        activity.cardTargetY[5] = activity.totalY / 2.0F - activity.offsetY / 2.0F;

        //Calculating badge sizes on API levels above 20
        if (Build.VERSION.SDK_INT > 20) {
            //----------------------------------------------------------

            QuickContactBadge scoreImageBadge3 = activity.findViewById(R.id.scoreContactBadge3);
            scoreImageBadge3.setOverlay(null);


            QuickContactBadge scoreImageBadge2 = activity.findViewById(R.id.scoreContactBadge2);
            scoreImageBadge2.setOverlay(null);


            QuickContactBadge scoreImageBadge1 = activity.findViewById(R.id.scoreContactBadge1);
            scoreImageBadge1.setOverlay(null);


            QuickContactBadge scoreImageBadge0 = activity.findViewById(R.id.scoreContactBadge0);
            scoreImageBadge0.setOverlay(null);

            //----------------------------------------------------------

            QuickContactBadge quickContactBadge1 = activity.findViewById(R.id.quickContactBadge1);
            quickContactBadge1.setOverlay(null);
            // This badge is one hundredth of the screen height tall. Example: 1920 px gives 19 px.
            quickContactBadge1.getLayoutParams().height = Math.round(activity.totalY / 100.0F);


            QuickContactBadge quickContactBadge2 = activity.findViewById(R.id.quickContactBadge2);
            quickContactBadge2.setOverlay(null);
            quickContactBadge2.getLayoutParams().width = Math.round(activity.totalX / 20.0F);


            QuickContactBadge quickContactBadge3 = activity.findViewById(R.id.quickContactBadge3);
            quickContactBadge3.setOverlay(null);
            quickContactBadge3.getLayoutParams().width = Math.round((activity.totalX / 20.0F));


            Log.d("the width", "de width is " + quickContactBadge3.getWidth());
            Log.d("the width", "de width is " + quickContactBadge3.getHeight());

        }
    }
}
