/*
 * Creates a CPExoPlayer, initializes it with the given context and a null second argument, then
 * returns it.
 */
package com.zentevia.asiaplayplayerkit.base;

import android.content.Context;

import com.zentevia.asiaplayplayerkit.exoplayer.CPExoPlayer;

public final class PlayerFactory {

    public static CPExoPlayer newSimpleInstance(Context context){
        CPExoPlayer exoPlayer = new CPExoPlayer();
        exoPlayer.initialize(context, null);
        return exoPlayer;
    }
}
