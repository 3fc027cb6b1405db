/*
 * Displays a downloaded edition's PDF and keeps a counter text in step with the page being viewed.
 */
package br.com.raldator.RaldaTor1

import android.os.Bundle
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.github.barteksc.pdfviewer.PDFView

import java.io.File

class ReaderActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reader)

        // "Codigo" holds the edition code; its zip was unzipped into RaldaTor/<edition>/
        val codigo = intent.getStringExtra("Codigo")
        // For code er180120 this opens <root>/RaldaTor/er180120/er180120.pdf, with the root coming
        // from engCls.meuPath.
        val arqPdf = File(engCls.meuPath(this) + "/RaldaTor/$codigo/$codigo.pdf")
        val pageCount = findViewById<TextView>(R.id.page_count)
        val pdfView = findViewById<PDFView>(R.id.pdfView)
        pdfView.fromFile(arqPdf)
            .onPageChange { page, total ->
                pageCount.text = "${page + 1} / $total"
            }
            .load()
    }
}
