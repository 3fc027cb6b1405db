/*
 * Shows one edition's large cover: onCreate decodes the file at the intent's path into the preview
 * ImageView.
 */
package br.com.raldator.RaldaTor1

import android.graphics.BitmapFactory
import android.os.Bundle
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity

class CapaActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_capa)

        // "Codigo" holds the full path of the edition's large cover (_Capa1.jpg)
        val caminho = intent.getStringExtra("Codigo")
        val capa = findViewById<ImageView>(R.id.capa_preview)
        // decodeFile yields null for a missing or undecodable file, which leaves the view blank.
        capa.setImageBitmap(BitmapFactory.decodeFile(caminho))
    }
}
