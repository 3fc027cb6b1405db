/*
 * Lists the magazines recorded in bridge.dat as cover tiles in a GridLayout, opens a cover in
 * ReaderActivity when tapped, and deletes a magazine after the user confirms. onCreate reads the
 * comma-separated codes into the top-level minhasRev and numRev, then builds one tile with
 * montaUmaCapa or several with montaCapas. Both builders wait for layout, size the cover from the
 * grid's size, and tag each tile with its index into minhasRev. A delete tap runs confirmaExcluir,
 * then excluirRevista, which removes the folder, calls removeResetBridge to rewrite bridge.dat and
 * minhasRev, then clears and rebuilds the grid.
 */
@file:JvmName("MinhasActivityKt")

package br.com.raldator.RaldaTor1

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import android.widget.GridLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

import java.io.File

/**
 * Count of codes in minhasRev once loaded; 0 when nothing is downloaded.
 */
var numRev : Int = 0
// Vetor para guardar o botão lixo
var arrayBtLixo  = arrayOf<ImageButton>() // ImageButton
/**
 * Cover views in tile order, filled only by montaCapas, so position i belongs to minhasRev[i].
 */
var arrayCapasMinhas  = arrayOf<ImageView>() // ImageView da capa grande em portrait
/**
 * Magazine codes in bridge.dat order; each tile's tag indexes this array. When the last code is
 * removed, it holds the single entry "0".
 */
var minhasRev = arrayOf<String>()
/**
 * Every path here starts from engCls.meuPath(this), with RaldaTor/ below it.
 */
val engCls = EngineClass()

class MinhasActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_minhas)

        // bridge.dat holds the downloaded codes as one comma-separated line, or "0" when there are
        // none.
        val arqBridge = engCls.meuPath(this) + "/RaldaTor/bridge.dat"
        var minhas = "0"
        var fabridge = File(arqBridge)
        if (File(arqBridge).exists()) {
            var linha = fabridge.readText()
            // Stripping all whitespace turns "A1, B2\n" into "A1,B2", so split(",") yields clean
            // codes.
            linha = linha.filterNot { it.isWhitespace() }  // elimina os espaços
            // An empty file counts the same as a missing one: "0", nothing downloaded.
            minhas = linha.ifEmpty { "0" };
        }
        println("minhasRev = $minhas")

        // "0" comes from a missing or empty file, or is written by removeResetBridge after the
        // last deletion.
        if (minhas == "0") {
            numRev = 0
            mostraAlertaOK("Revistas Baixadas", "Você ainda não baixou nenhuma revista")
            return
        } else {
            // "A1,B2,C3" gives three codes and numRev 3.
            minhasRev = minhas.split(",").toTypedArray()
            numRev = minhasRev.size
            println("numRev = $numRev")
            // A single code gets the one-column layout from montaUmaCapa.
            if (numRev == 1) {
                println("monta uma capa")
                montaUmaCapa(minhasRev[0])
            } else {
                println("monta varias capas")
                montaCapas()
            }
        }


    }

    private fun montaCapas() {

        val layout = findViewById<GridLayout>(R.id.gridminhas)

        var cc: Int = 0

        // Cleared so a rebuild after a deletion starts these arrays at index 0, in step with cc.
        arrayBtLixo  = arrayOf()

        arrayCapasMinhas  = arrayOf() // ImageView da capa grande em portrait

        // Runs after the grid is laid out; before that, width and height would be 0 and every size
        // below would be wrong.
        layout.post {
            var capaw: Int
            var capah: Int
            var capax: Int
            var capay: Int
            var btx: Int
            var bty: Int
            var btb: Int

            var parms: GridLayout.LayoutParams
            var parms1: RelativeLayout.LayoutParams
            var parms2: RelativeLayout.LayoutParams
            var parms3: RelativeLayout.LayoutParams
            var parms4: RelativeLayout.LayoutParams

            var numRows : Int

            val mywidth = layout.width
            val myheight = layout.height
            println("myw x myh = $mywidth X $myheight")

            val scale = resources.displayMetrics.density

            // trabalhar com tamanho total da largura e altura do monitor
            val lmax = mywidth / 2
            val amax = myheight / 2
            // Ratio of half-width to half-height. Above 0.75, a half-cell is wider than a 3:4
            // cover, so height limits the size; otherwise width does.
            val rmy = lmax.toFloat() / amax
            var anewscale = (32 * scale).toInt()
            capay = 35

            // valores para monitores de formato mais largos, como o Nexus 5
            if (rmy > 0.75f) {
                println("Maior <- Nexus 5")
                // Example: grid 1080x1200 at density 3 gives lmax 540, amax 600, rmy 0.9 and
                // anewscale 96+80=176, so capah 424, capaw 318 and capax (540-318)/2=111, which
                // centres the cover.
                anewscale += 80
                capah = amax - anewscale
                capaw = (capah * 0.75f).toInt()
                capax = (lmax - capaw) / 2
                btx = capax  // formato portrait da capa
                bty = capay + capah + 10
                btb = 15
            } else {
                println("Menor <- Pixel 3a")
                // Example: grid 1080x1920 gives lmax 540, amax 960, rmy 0.5625, so capaw 470,
                // capah 625 and bty 35+625+10=670.
                capaw = (lmax - 70)
                capah = (capaw * 1.33f).toInt()
                capax = 35
                btx = capax  // formato portrait da capa
                bty = capay + capah + 10
                println("btx = $btx : capaw = $capaw")
                btb = 30
            }

            // The loop below runs numRows+1 rows of two slots. numRev 3 gives 4 slots, and the
            // last is skipped. numRev 4 gives 6 slots, and the last two are skipped by the
            // numRev-cc check.
            numRows = numRev / 2

            for (l in 0..numRows) {
                for (c in 0..1) {

                    // no caso de numero de editoes impar
                    if ((numRev - cc) > 0) {

                        // colocar sombra + imageview + brilho + imagebutton da capa atual
                        parms = GridLayout.LayoutParams(GridLayout.spec(c), GridLayout.spec(l))
                        // The first spec of GridLayout.LayoutParams is the row and the second the
                        // column, so c selects the row and l the column.
                        parms1 = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
                        parms1.width = capaw
                        parms1.height = capah
                        // The cover sits at top 35 and left capax, so these margins put the shadow
                        // 30 px below and 30 px right of it.
                        parms1.topMargin = 65
                        parms1.leftMargin = capax + 30

                        parms2 = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
                        parms2.width = capaw
                        parms2.height = capah
                        // Margins on both sides make each cell capaw + 2*capax wide and capah + 70
                        // high.
                        parms2.setMargins(capax, capay, capax, capay)

                        parms3 = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
                        // The shine overlay shares the cover's origin and height; its width wraps
                        // its content.
                        parms3.height = capah
                        parms3.topMargin = capay
                        parms3.leftMargin = capax

                        parms4 = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
                        // The delete button sits 10 px under the cover's bottom edge, aligned with
                        // its left side.
                        parms4.topMargin = bty
                        parms4.leftMargin = btx
                        parms4.bottomMargin = btb

                        // pegar codigo da revista
                        var codigo = minhasRev[cc]    // codigo da revista

                        // montar relativelayout
                        val app: View = layoutInflater.inflate(R.layout.capa_minhas_item, null)

                        val sombra = app.findViewById<ImageView>(R.id.capa_sombra2)
                        sombra.setLayoutParams(parms1)

                        // atribuir a capa portrait a imageview
                        val imgcapa: ImageView = app.findViewById(R.id.capa_minhas)
                        imgcapa.setLayoutParams(parms2)

                        val brilho = app.findViewById<ImageView>(R.id.capa_brilho2)
                        brilho.setLayoutParams(parms3)

                        // atribuir o botao excluir e coloca-lo no arrayBtLixo

                        val btexcluir: ImageButton = app.findViewById(R.id.bt_lixo)
                        btexcluir.setLayoutParams(parms4)

                        // tratar imagens e atribuir
                        val fdir = engCls.meuPath(this)
                        // Covers are read from <base>/RaldaTor/<code>/<code>_Capa2.jpg. A missing
                        // file leaves the ImageView as the inflated layout set it.
                        val arqcapaPort = "$fdir/RaldaTor/$codigo/${codigo}_Capa2.jpg"
                        val fcapaPort = File(arqcapaPort)
                        if (fcapaPort.exists()) {
                            val myBitmap: Bitmap? = BitmapFactory.decodeFile(fcapaPort.getAbsolutePath())
                            imgcapa.setImageBitmap(myBitmap) // atribuir a capa a imageview
                        } else {
                            println(" não existe")
                        }

                        // armazenar o botao e capa no array de componentes
                        arrayBtLixo += btexcluir
                        arrayCapasMinhas += imgcapa

                        // adicionar a programacao da imageview dentro do gridlayout
                        layout.addView(app, parms)

                        // The tag stores the slot index, not the code. Both listeners read it on
                        // click and look the code up in minhasRev at that moment.
                        btexcluir.tag = cc.toString()
                        imgcapa.tag = cc.toString()
                        btexcluir.setOnClickListener {
                            val item = btexcluir.tag.toString().toInt()
                            println("botão excluir")
                            confirmaExcluir(item);
                        }
                        imgcapa.setOnClickListener {
                            // abrir a revista
                            val item = imgcapa.tag.toString().toInt()
                            // Uses minhasRev as it is at click time, which is the list the grid
                            // was last built from.
                            var codigo = minhasRev[item]    // codigo da revista

                            val intent = Intent(this, ReaderActivity::class.java)
                            intent.putExtra("Codigo", codigo)
                            startActivity(intent)

                        }



                    }

                    // cc also advances on skipped slots. That is harmless because each later slot
                    // also fails the numRev-cc check.
                    cc++ // proxima capa
                }
            }

        }
    }

    private fun montaUmaCapa(cod : String) {

        val layout = findViewById<GridLayout>(R.id.gridminhas)
        // apenas organizar as imageview
        layout.setColumnCount(1);
        layout.setRowCount(1);
        // mostrar a imageview da capa + sombra + brilho + imagebutton

        layout.post {
            var capaw: Int
            var capah: Int
            var capax: Int
            var capay: Int
            var btx: Int
            var bty: Int
            var btb: Int

            var parms: GridLayout.LayoutParams
            var parms1: RelativeLayout.LayoutParams
            var parms2: RelativeLayout.LayoutParams
            var parms3: RelativeLayout.LayoutParams
            var parms4: RelativeLayout.LayoutParams

            val mywidth = layout.width
            val myheight = layout.height
            val scale = resources.displayMetrics.density

            // trabalhar com tamanho total da largura e altura do monitor
            val lmax = mywidth / 2
            val amax = myheight / 2
            val rmy = lmax.toFloat() / amax
            var anewscale = (32 * scale).toInt()
            capay = 35

            // valores para monitores de formato mais largos, como o Nexus 5
            if (rmy > 0.75f) {
                println("Maior <- Nexus 5")
                anewscale += 80
                capah = amax - anewscale
                capaw = (capah * 0.75f).toInt()
                capax = (lmax - capaw) / 2
                btx = capax  // formato portrait da capa
                bty = capay + capah + 10
                btb = 15
            } else {
                println("Menor <- Pixel 3a")
                capaw = (lmax - 70)
                capah = (capaw * 1.33f).toInt()
                capax = 35
                btx = capax  // formato portrait da capa
                bty = capay + capah + 10
                println("btx = $btx : capaw = $capaw")
                btb = 30
            }

            println("capax = $capax : capay = $capay : capaw = $capaw : capah = $capah")

            // posicionar as partes
            parms = GridLayout.LayoutParams(GridLayout.spec(0), GridLayout.spec(0))
            // The FILL_PARENT sizes are replaced at once by the computed width and height.
            parms1 = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT)
            parms1.width = capaw
            parms1.height = capah
            parms1.topMargin = 65
            parms1.leftMargin = capax + 30

            parms2 = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT)
            parms2.width = capaw
            parms2.height = capah
            parms2.setMargins(capax, capay, capax, capay)

            parms3 = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
            parms3.height = capah
            parms3.topMargin = capay
            parms3.leftMargin = capax

            parms4 = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
            parms4.topMargin = bty
            parms4.leftMargin = btx
            parms4.bottomMargin = btb

            // montar relativelayout
            val app: View = layoutInflater.inflate(R.layout.capa_minhas_item, null)

            val sombra = app.findViewById<ImageView>(R.id.capa_sombra2)
            sombra.setLayoutParams(parms1)

            // atribuir a capa portrait a imageview
            val imgcapa: ImageView = app.findViewById(R.id.capa_minhas)
            imgcapa.setLayoutParams(parms2)

            val brilho = app.findViewById<ImageView>(R.id.capa_brilho2)
            brilho.setLayoutParams(parms3)

            // atribuir o botao excluir

            val btexcluir: ImageButton = app.findViewById(R.id.bt_lixo)
            btexcluir.setLayoutParams(parms4)


            // tratar imagens e atribuir
            val fdir = engCls.meuPath(this)
            // The shown cover always comes from minhasRev[0], which is the only code when numRev
            // is 1.
            var codigo = minhasRev[0]
            val arqcapaPort = "$fdir/RaldaTor/$codigo/${codigo}_Capa2.jpg"
            val fcapaPort = File(arqcapaPort)
            if (fcapaPort.exists()) {
                val myBitmap: Bitmap? = BitmapFactory.decodeFile(fcapaPort.getAbsolutePath())
                imgcapa.setImageBitmap(myBitmap) // atribuir a capa a imageview
            } else {
                println(" não existe")
            }


            // adicionar a programacao da imageview dentro do gridlayout
            layout.addView(app, parms)

            // With one tile the index is always 0, so confirmaExcluir deletes minhasRev[0].
            btexcluir.tag = "0"

            btexcluir.setOnClickListener {
                val item = btexcluir.tag.toString().toInt()
                println("excluir revista $item")
                confirmaExcluir(item);
            }
            // Always opens minhasRev[0], passed to ReaderActivity as the "Codigo" extra.
            imgcapa.setOnClickListener {
                // abrir a revista
                var codigo = minhasRev[0]    // codigo da revista
                val intent = Intent(this, ReaderActivity::class.java)
                intent.putExtra("Codigo", codigo)
                startActivity(intent)

            }


        }


    }


    // Shows a titled message. Its only button is a neutral OK whose empty handler lets the dialog
    // close by default.
    private fun mostraAlertaOK(titulo: String, texto: String) {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(titulo)
        builder.setMessage(texto)
        // The empty body means OK just dismisses the dialog.
        builder.setNeutralButton("OK") { dialog, id ->
        }
        val dialog = builder.create()
        dialog.show()
    }  // alerta OK

    // Only the positive button deletes anything. Cancel leaves files and the grid untouched and
    // shows a toast.
    private fun confirmaExcluir(indice : Int) {

        val builder = AlertDialog.Builder(this)
        builder.setTitle("Excluir revista")

        builder.setMessage("Tem certeza que deseja excluir esta edição?")
        builder.setPositiveButton("Excluir") { dialog, id ->

            excluirRevista(indice)

        } // OK

        builder.setNegativeButton("Cancelar") { dialog, id ->

            Toast.makeText(applicationContext, "Exclusão cancelada!", Toast.LENGTH_SHORT).show()

        } // Cancelar


        builder.show()

    }

    // The index comes from a tile tag, so it must be valid for the current minhasRev. That holds
    // because the grid is rebuilt after every successful deletion.
    private fun excluirRevista(indice: Int) {

        // ler o arquivo minhas revistas e apagar a revista escolhida
        // excluir o arquivo da revista
        // remover a revista e montar timeline novamente

        var codigo = minhasRev[indice]    // codigo da revista
        // Each magazine's files live in their own folder named by its code, which is deleted
        // whole.
        println("excluir $codigo")

        // excluir a revista
        val fdir = "${engCls.meuPath(this)}/RaldaTor/$codigo"
        // deleteRecursively removes the folder's contents before the folder itself.
        val fdel: File = File(fdir)

        // A folder that is already missing counts as deleted; one that cannot be deleted keeps
        // its code in bridge.dat and minhasRev, so the shown covers still match their tags.
        if (!fdel.exists() || fdel.deleteRecursively()) {
            // bridge.dat and minhasRev lose the code once its folder is gone.
            removeResetBridge(codigo)

            // remover a revista da lista....
            val layout = findViewById<GridLayout>(R.id.gridminhas)


            // Both builders only add views, so the old tiles must be removed before rebuilding or
            // they would stay on screen.
            layout.removeAllViews();
            // Read after removeResetBridge, so it counts the codes left. After the last deletion
            // it is 1, because minhasRev is then ["0"].
            numRev = minhasRev.size

            Toast.makeText(
                    applicationContext,
                    "Revista excluida!",
                    Toast.LENGTH_SHORT
            ).show()

            // adicionar novamente as revistas
            if (minhasRev[0] != "0") {
                if (numRev == 1) {
                    // Two codes down to one switches to the single-column layout, which shows
                    // minhasRev[0].
                    montaUmaCapa(codigo)
                } else {
                    montaCapas()
                }
            }

        }

    }  /// excluirRevista


    // Drops every entry equal to cod, so duplicates go together. It then writes what remains to
    // bridge.dat, replacing its old content.
    private fun removeResetBridge(cod : String) {

        var text : String
        // remover cod de minhasRev
        minhasRev = minhasRev.filter {it != cod }.toTypedArray()
        // An empty list becomes the "0" sentinel in the file and in minhasRev. excluirRevista then
        // sees "0" and builds no tiles.
        if (minhasRev.size == 0) {
            text = "0"
            minhasRev += "0"
        } else {
            // joinToString separates entries with ", ", so ["A1","C3"] becomes "A1, C3". The
            // whitespace is stripped to "A1,C3", the form onCreate reads back.
            text = minhasRev.joinToString()
            text = text.filterNot { it.isWhitespace() }
        }
        val arqbridge = engCls.meuPath(this) + "/RaldaTor/bridge.dat"
        // writeText replaces the whole file, creating it if needed.
        File(arqbridge).writeText(text)
        println("excluir: Bridge = $text")

    }
}
