/*
 * Starts and stops frame-by-frame animations shown in an ImageView. startFrameAnim either installs
 * a given AnimationDrawable into the view or falls back to the drawable the view already holds.
 * stopFrameAnim acts on whatever AnimationDrawable the view currently shows, so it also stops one
 * installed by startFrameAnim.
 */
package cn.alrebex.it.audiodevice.utils;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public final class AnimUtils{


    public static void startFrameAnim(ImageView iv){
        startFrameAnim(iv,null);
    }


    public static void startFrameAnim(ImageView iv,AnimationDrawable animDrawable){
        // With no drawable passed, the view's own drawable is used only when it is an
        // AnimationDrawable; otherwise nothing starts.
        if(animDrawable == null){
           Drawable d  = iv.getDrawable();
           if(d instanceof AnimationDrawable){
               animDrawable = (AnimationDrawable)d;
           }
        }else{
            iv.setImageDrawable(animDrawable);
        }
        if(animDrawable!=null&&!animDrawable.isRunning()){
            animDrawable.start();
        }
    }

    public static void stopFrameAnim(ImageView iv){
        Drawable d = iv.getDrawable();
        if(d instanceof AnimationDrawable){
            AnimationDrawable ad = (AnimationDrawable)d;
            ad.stop();
        }
    }

}
