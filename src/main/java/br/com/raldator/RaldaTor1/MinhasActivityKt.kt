@file:JvmName("MinhasActivityKt")

package br.com.raldator.RaldaTor1

import android.widget.ImageButton
import android.widget.ImageView

/**
 * numRev, minhasRev and the button and cover arrays are top-level state shared across the app and
 * survive the activity being recreated.
 */
var numRev : Int = 0
// Vetor para guardar o botão lixo
var arrayBtLixo  = arrayOf<ImageButton>() // ImageButton
var arrayCapasMinhas  = arrayOf<ImageView>() // ImageView da capa grande em portrait
/**
 * Holds magazine codes in bridge.dat order, or just "0" after the last one is removed.
 */
var minhasRev = arrayOf<String>()
val engCls = EngineClass()
