/*
 * Builds the ordered list of effects shown in the camera screen's effect strip and turns each one
 * into a tappable icon. The constructor fills the list and then casts the context to
 * ChangeFilterCallback, so the context must implement it. populateEffectView inflates one icon per
 * effect in list order. Each icon's click handler either opens the MoreEffects screen or reports
 * the chosen effect through the callback, and the handlers share the selected field so that only
 * one icon is highlighted at a time. destroy releases the filter of every listed effect.
 */
package com.callalia.cartoonvideo;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.callalia.cartoonvideo.effects.BlackboardEffect;
import com.callalia.cartoonvideo.effects.CanvasEffect1;
import com.callalia.cartoonvideo.effects.CanvasEffect2;
import com.callalia.cartoonvideo.effects.CartoonEdgeEffect;
import com.callalia.cartoonvideo.effects.CartoonEffect;
import com.callalia.cartoonvideo.effects.CoalEffect;
import com.callalia.cartoonvideo.effects.ColPencilEffect;
import com.callalia.cartoonvideo.effects.ColoredCrosshatchEffect;
import com.callalia.cartoonvideo.effects.ColoredSketchEffect;
import com.callalia.cartoonvideo.effects.ComicsEffect;
import com.callalia.cartoonvideo.effects.CrosshatchEffect;
import com.callalia.cartoonvideo.effects.FourCartoonEffect;
import com.callalia.cartoonvideo.effects.FourCartoonEffect2;
import com.callalia.cartoonvideo.effects.GrungeEffect1;
import com.callalia.cartoonvideo.effects.GrungeEffect2;
import com.callalia.cartoonvideo.effects.InkEffect;
import com.callalia.cartoonvideo.effects.LivelyEffect;
import com.callalia.cartoonvideo.effects.MyEffect;
import com.callalia.cartoonvideo.effects.NoEffect;
import com.callalia.cartoonvideo.effects.NoirEffect;
import com.callalia.cartoonvideo.effects.OilEffect;
import com.callalia.cartoonvideo.effects.OldPaperEffect;
import com.callalia.cartoonvideo.effects.PaintEffect;
import com.callalia.cartoonvideo.effects.PopEffect;
import com.callalia.cartoonvideo.effects.PosterEffect;
import com.callalia.cartoonvideo.effects.StampEffect;
import com.callalia.cartoonvideo.effects.SubtleSketchEffect;
import com.callalia.cartoonvideo.effects.ToonEffect;
import com.callalia.cartoonvideo.effects.WaterColorEffect;

import java.util.ArrayList;

public class AllEffectHolder {

    /**
     * Insertion order is the order the icons appear, because populateEffectView walks this list by
     * index.
     */
    ArrayList<MyEffect> effects = new ArrayList<MyEffect>();
    ChangeFilterCallback changeFilterCallback;
    private LayoutInflater mInflater;
    Context context;
    /**
     * Holds the highlighted icon. It is null when no icon is highlighted, which includes after the
     * highlighted icon is tapped a second time.
     */
    RotateImageView selected = null;
    SharedPreferences androidPref;
    private static AllEffectHolder holder = null;

    private final String MORE_EFFECTS = "more_effects";

    /**
     * Passing true for nooilpainting leaves OilEffect out of the list, and CameraActivity passes
     * true.
     */
    public AllEffectHolder(Context context,boolean nooilpainting){
        this.context = context;
        // The stored unlock flag that getdata reads comes from this preference file.
        androidPref = context.getSharedPreferences(
                "Selfie Sketch", Context.MODE_PRIVATE);


        effects.add(new  CrosshatchEffect(context));

        effects.add(new ColoredCrosshatchEffect(context));

        effects.add(new ColoredSketchEffect(context));

        effects.add(new CoalEffect(context));

        effects.add(new BlackboardEffect(context));


        effects.add(new LivelyEffect(context));

        effects.add(new CartoonEdgeEffect(context));
        effects.add(new FourCartoonEffect(context));
        effects.add(new InkEffect(context));

        effects.add(new FourCartoonEffect2(context));

        effects.add(new OldPaperEffect(context));

        effects.add(new PaintEffect(context));

        effects.add(new WaterColorEffect(context));

        effects.add(new ComicsEffect(context));

        effects.add(new CartoonEffect());
        effects.add(new PosterEffect(context));
        effects.add(new StampEffect(context));
        effects.add(new GrungeEffect1(context));
        effects.add(new CanvasEffect1(context));
        effects.add(new NoirEffect(context));

        if(!nooilpainting){
            effects.add(new OilEffect(context));
        }

        effects.add(new PopEffect());
        // When neither the pro flag nor the stored flag is set, a single MoreEffects entry ends
        // the list. Otherwise five extra effects are appended in its place.
        if(!FirstActivity.isPro &&!getdata())
        effects.add(new com.callalia.cartoonvideo.effects.MoreEffects(context));
        else {
            effects.add(new GrungeEffect2(context));
            effects.add(new ToonEffect(context));
            effects.add(new ColPencilEffect(context));
            effects.add(new SubtleSketchEffect(context));
            effects.add(new CanvasEffect2(context));

        }

        // This throws ClassCastException if the context does not implement ChangeFilterCallback.
        changeFilterCallback = (ChangeFilterCallback)context;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    public boolean getdata() {

        // Whether the extra effects have been unlocked

        boolean res = androidPref.getBoolean("more_effects",false);
        // The flag reads false when the key was never written, and that keeps the MoreEffects
        // entry in the list.
        return res;

    }

    public void addMenuItem(LinearLayout layout, final MyEffect myEffect){
        // attachToRoot is false because the view is added to the layout explicitly at the end of
        // this method.
        final View view = mInflater.inflate(R.layout.action_layout, layout, false);
        RotateImageView rotateImageView = view.findViewById(R.id.menuImage);
        rotateImageView.setImageResource(myEffect.getDrawableid());
        rotateImageView.setClickable(true);
        rotateImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The entry named "more" opens the MoreEffects activity instead of changing the
                // filter, so its icon never becomes selected.
                if(myEffect.getName().equals("more")){
                    Intent i = new Intent(context, MoreEffects.class);
                    context.startActivity(i);
                }
                else {

                    // The old highlight is cleared first. Tapping the highlighted icon again
                    // switches to NoEffect and clears the selection. Tapping a different icon
                    // switches to that icon's effect and highlights it.
                    if (selected != null) {
                        selected.setBackgroundColor(Color.BLACK);
                    }

                    if (selected == v) {
                        changeFilterCallback.filterChanged(new NoEffect());
                        selected = null;
                    }
                    else {
                        changeFilterCallback.filterChanged(myEffect);
                        selected = (RotateImageView) v;
                        v.setBackgroundColor(0xFFD9EB10);

                    }
                }
            }
        });

        // Appending at getChildCount keeps the icons in list order. CameraActivity expects every
        // child here to contain a menuImage view.
        layout.addView(view, layout.getChildCount());
    }

    public void destroy(){
        for(int i =0;i<effects.size();i++){
            // Asks every effect in the list for its filter, including effects that were never
            // chosen.
            effects.get(i).getFilter().destroy();
        }
    }

    public void populateEffectView( LinearLayout layout){

        for(int i =0;i<effects.size();i++){
            addMenuItem(layout,effects.get(i));
        }

    }

}
