/*
 * Shows a newsstand screen for one magazine title: edition codes arrive as a "$"-separated list in
 * the launching Intent, and each becomes a card in a two-row, horizontally scrolling grid with a
 * cover image and an action button. Per-card state lives in parallel arrays indexed by the card's
 * position, which is also the view tag and the index into codEdicoes, so covers, buttons, statuses
 * and load flags must stay aligned. Downloaded editions are kept in bridge.dat and purchased ones
 * in restore.dat, both as comma lists with "0" meaning none; onCreate normalizes and rewrites both
 * files before the grid is built. Cover thumbnails load lazily: up to four when the grid is built,
 * the rest once scrolling pauses with their card on screen. Purchases go through
 * BillingClientWrapper, whose callback marks an edition downloadable, and a finished download is
 * unzipped and recorded as readable.
 */
package br.com.raldator.RaldaTor1

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.os.CountDownTimer
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.GridLayout
import android.widget.HorizontalScrollView
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.downloader.OnDownloadListener
import com.downloader.PRDownloader
import com.downloader.PRDownloaderConfig

import java.io.File
import java.io.IOException

import javax.inject.Inject

/**
 * Receives purchase results through OnPurchaseListener; onCreate registers this activity as the
 * wrapper's listener.
 */
class BancaActivity : AppCompatActivity(), BillingClientWrapper.OnPurchaseListener {
    private val engCls = EngineClass()

    /**
     * Debounce timer, cancelled and restarted on every scroll event.
     */
    private  var  countDownTimer1: CountDownTimer? = null

    var mcount: Int=0
    /**
     * Cover ImageViews in creation order, so index n is the card tagged "n".
     */
    var arrayCapasBanca= arrayOf<ImageView?>()
    /**
     * Per-card thumbnail flag: "0" not yet loaded, "1" loaded or already requested at startup.
     */
    var arrayCapasBaixadas= arrayOf<String?>()
    /**
     * Set from the "Login" extra; only "1" makes onCreate parse userData.dat for subscription
     * grants.
     */
    private var loginFlag= "0"
    var pagAnt: Int = 0
    var pagAnt2: Float = 0.0F
    var currentlyScrolling=false
    var currentlyTouching=false
    val slowDownThreshold: Int = 1
    private var userData= arrayOf<String>()
    /**
     * Edition codes unlocked by subscription, each built as "er" + the "Codigo" extra + a
     * four-digit edition number.
     */
    private var revLiberadas= arrayOf<String>()
    private var revistaID= "Revista"

    private var numRevistas: Int=0
    /**
     * Edition codes in display order; their index is the card index used everywhere else.
     */
    private var codEdicoes = arrayOf<String>()
    private var strEdicoes: String = ""
    private var arrayBtComprar= arrayOf<ImageButton>()
    /**
     * Per-card button state, appended in iniciaRevistas: 1 buy, 2 read, 3 download, 4 download
     * while offline (no action on click).
     */
    private var arrayBtStatus= arrayOf<Int>()
    /**
     * Downloaded edition codes mirrored from bridge.dat; holds the single element "0" when there
     * are none.
     */
    private var minhasRev= arrayOf<String>()
    /**
     * Purchased edition codes mirrored from restore.dat, with "0" as the empty placeholder.
     */
    private var revCompradas= arrayOf<String>()
    private var pastaOrigem: String = ""
    private var conectado: Boolean = false
    private lateinit var alertDialog: AlertDialog
    private lateinit var progTxt: TextView
    private lateinit var progBar: ProgressBar

// Membros para controle dos pagamentos ...

    // interface da classe de billing: BillingClientWrapper
    @Inject
    lateinit var billingClientWrapper: BillingClientWrapper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_banca)

        // iniciando o billingClient para as compras...
        billingClientWrapper = BillingClientWrapper(this)
        // Routes purchase callbacks back to onPurchaseSuccess / onPurchaseFailure below.
        billingClientWrapper.onPurchaseListener = this

        // 30000 ms read and connect timeouts apply to every PRDownloader download started by this
        // screen.
        val config =  PRDownloaderConfig.newBuilder()
            .setReadTimeout(30000)
            .setConnectTimeout(30000)
            .build()
        PRDownloader.initialize(applicationContext, config)

        val intent: Intent = getIntent()
        val codigoP: String? = intent.getStringExtra("Codigo")
        val indBanca: Int = intent.getIntExtra("Indice",0)
        // toString() on a missing extra yields the text "null" rather than failing, so these
        // fields are never Kotlin-null.
        strEdicoes = intent.getStringExtra("strEdicoes").toString()
        // An int extra of 1 means online; anything else, including the default 0, is treated as
        // offline.
        val numLogo: Int = intent.getIntExtra("Conectado",0)
        pastaOrigem = intent.getStringExtra("Pasta").toString()
        loginFlag = intent.getStringExtra("Login").toString()
        revistaID = intent.getStringExtra("RevistaID").toString()
        println("revistaID = $revistaID")
        // recupera histórico de compras ...
        val dirPath1: String = engCls.meuPath(this)+"/RaldaTor/bridge.dat"
        val bridgeFile = File(dirPath1)
        // Whitespace is stripped before splitting, e.g. file text "A1, B2" becomes "A1,B2" and
        // then ["A1","B2"]; an empty or "0" file leaves ["0"].
        var dados1= "0"
        if (bridgeFile.exists()) {
            dados1=File(dirPath1).readText().filter {it.isWhitespace().not()}
            if(dados1!="0" && dados1.isNotEmpty()){
                minhasRev = dados1.split(",").toTypedArray()
            }else{
                if(minhasRev.isEmpty()){
                    val str1: String = "0"
                    minhasRev=minhasRev.plus(str1)
                }
            }
        }else{
            if(minhasRev.isEmpty()){
                val str1: String = "0"
                minhasRev=minhasRev.plus(str1)
            }
        }
        // Guarantees at least one element, since later checks read minhasRev[0] directly.
        if (minhasRev.isEmpty()){
            val str1: String = "0"
            minhasRev=minhasRev.plus(str1)
        }else{
            // joinToString uses ", " as separator and the filter removes the space, so ["A1","B2"]
            // is stored back as "A1,B2".
            dados1= minhasRev.joinToString().filter {it.isWhitespace().not()}
        }
        println("Banca = salva "+dados1)
        val dirPath2: String = engCls.meuPath(this)+"/RaldaTor/bridge.dat"
        // The file is rewritten even when it did not exist, so later reads find the normalized
        // form.
        File(dirPath2).writeText(dados1)

        // recupera revistas compradas...
        val dirPath3: String = engCls.meuPath(this)+"/RaldaTor/restore.dat"
        val restoreFile = File(dirPath3)
        var dados2= "0"
        // Unlike bridge.dat, only "0" is treated as empty here; an empty file splits into one
        // empty code instead of "0".
        if (restoreFile.exists()) {
            dados2=File(dirPath3).readText().filter {it.isWhitespace().not()}
            if(dados2!="0"){
                revCompradas = dados2.split(",").toTypedArray()
            }else{
                if(revCompradas.isEmpty()){
                    val str1: String = "0"
                    revCompradas=revCompradas.plus(str1)
                }
            }
        }else{
            val str1: String = "0"
            revCompradas=revCompradas.plus(str1)
        }
        dados2= revCompradas.joinToString().filter {it.isWhitespace().not()}
        val dirPath5: String = engCls.meuPath(this)+"/RaldaTor/restore.dat"
        File(dirPath5).writeText(dados2)

// verifica se o usuario fez login
        if(loginFlag=="1"){
            // userData.dat is expected as "OK,<title>_<edition>,..."; abreUserData returns "NO"
            // when the file is missing.
            var chUser= abreUserData(engCls.meuPath(this)+ File.separator+"RaldaTor","userData.dat")
            if(chUser=="NO"){
                println("dados não foram carregados")
            }else{
                userData = chUser.split(",").toTypedArray()
                if(userData[0]=="OK"){
                    for (i in 1..userData.size-1){
                        val strBr=userData[i].split("_").toTypedArray()
                        if(strBr.size>1){
                            val st0= strBr[0].trim()
                            val streD = strBr[1].trim()
                            if (revistaID==st0){
                                // Zero-pads and keeps the last four characters, e.g. revistaID
                                // "Revista", entry "Revista_12", Codigo "X" gives "000012" →
                                // "0012" → "erX0012".
                                val str2 = "0000"+streD
                                val iLen = str2.length
                                var sNum = str2.subSequence(iLen-4, iLen)
                                val stre: String = "er" + codigoP + sNum
                                revLiberadas= revLiberadas.plus(stre)
                            }
                        }
                    }
                }
            }

        }
        // Decides below whether thumbnails and downloads may use the network.
        conectado = numLogo == 1
        val svb: HorizontalScrollView = findViewById(R.id.svbanca)
        // Each "$"-separated piece is one card, e.g. "a$b$c" gives three; an empty string still
        // splits into one empty code.
        codEdicoes=strEdicoes.split("$").toTypedArray()
        numRevistas=codEdicoes.size
        println("Banca Pasta= "+pastaOrigem)
        // Only the restart of the debounce timer matters; the position passed on is not used.
        svb.setOnScrollChangeListener{ _: View, x1: Int, y1: Int, x2: Int, y2: Int ->
            lastPosUpdate(y1)
        }
        val svb2 = findViewById<HorizontalScrollView>(R.id.svbanca)
        // Calls performClick and forwards the event to the scroll view's own onTouchEvent,
        // returning its result so scrolling keeps working.
        svb2.setOnTouchListener { v: View, event: MotionEvent ->
            v.performClick()
            // Also pass the event to the child as well, to handle the scroll
            v.onTouchEvent(event)
        }

        // Builds the header, which then builds the cover grid and starts the editions.
        montaTopLogos(indBanca)

    }

    /**
     * Each scroll event cancels the previous timer and starts a new 300 ms one, so verificaCapas
     * runs once, after scrolling has been quiet for 300 ms.
     */
    private fun lastPosUpdate(scrollPos: Int) {
        countDownTimer1?.cancel()

        // espera a rolagem parar antes de verificar as capas visíveis
        countDownTimer1=object : CountDownTimer(300, 300) {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                println("scroll finished")
                verificaCapas()
            }
        }.start()

    }

    private fun montaTopLogos(indBanca: Int) {
        println("Banca indice "+indBanca)
        var arrayLogos = intArrayOf(
            R.drawable.top_viajemais,R.drawable.top_natureza,
            R.drawable.top_vegetarianos,R.drawable.top_fotografe,
            R.drawable.top_playstation,R.drawable.top_viajemaisluxo,
            R.drawable.top_xbox360,R.drawable.top_super,
            R.drawable.top_locaweb,R.drawable.top_feriaseua,
            R.drawable.top_edespeciais,R.drawable.top_tecnica,
            R.drawable.top_filmmaker,R.drawable.top_vegan,
            R.drawable.top_glutenfree,R.drawable.top_oldgamer,
            R.drawable.top_www,R.drawable.top_casacampo,
            R.drawable.top_orquideas,R.drawable.top_nerd,
            R.drawable.top_computerarts,R.drawable.top_3dw,
            R.drawable.top_ferias,R.drawable.top_gameinfo)

        val imLogo: ImageView = findViewById(R.id.imageTop)
        // indBanca indexes a fixed 24-entry table; a value outside 0..23 throws
        // ArrayIndexOutOfBoundsException.
        val sId= arrayLogos[indBanca]
        imLogo.setImageResource(sId)

        montaCapas(indBanca)
    }

    // Montando a aba das CAPAS:
    private fun montaCapas(indBanca: Int) {
        // Same index into a parallel 24-entry table; every card starts with this title's generic
        // cover until its own thumbnail is loaded.
        var arrayCapas = intArrayOf(
            R.drawable.cp_viaje,R.drawable.cp_natureza,
            R.drawable.cp_vegetarianos,R.drawable.cp_fotografe,
            R.drawable.cp_playstation,R.drawable.cp_viajeluxo,
            R.drawable.cp_xbox,R.drawable.cp_super,
            R.drawable.cp_locaweb,R.drawable.cp_feriaseua,
            R.drawable.cp_edespeciais,R.drawable.cp_tecnica,
            R.drawable.cp_fimmaker,R.drawable.cp_vegan,
            R.drawable.cp_glutenfree,R.drawable.cp_oldgamer,
            R.drawable.cp_www,R.drawable.cp_casacampo,
            R.drawable.cp_orquideas,R.drawable.cp_mundonerd,
            R.drawable.cp_computerarts,R.drawable.cp_3dw,
            R.drawable.cp_ferias,R.drawable.cp_gameinfo)

        var gridCapas: GridLayout = findViewById(R.id.gridbanca)
        // Deferred with post so the grid has been laid out and width/height are real values rather
        // than 0.
        gridCapas.post {
            val mygw: Int = gridCapas.width
            val mygh: Int = gridCapas.height
            val scale: Float =resources.displayMetrics.density

            // Button size in pixels from 40 dp high by 94 dp wide, using the screen density.
            val sphb=(40*scale).toInt()
            val spwb=(94*scale).toInt()
            // Each card is given half the grid height (two rows) and half its width.
            val sphb2=mygh/2
            val spw2=mygw/2
            println("botão : $spwb X $sphb")
            println("p = "+spw2.toFloat()/sphb2.toFloat())

            val pwr: Float = 0.75F
            // Cover height is the card height minus 108 px and the button; width is 3:4 of it.
            // With grid 1000x1600 px and density 2.5: sphb=100, sphb2=800, sImgH=592, sImgW=444,
            // marginx=28.
            var sImgH: Int = sphb2-(108+sphb)
            var sImgW: Int =(sImgH*pwr).toInt()
            var marginx: Int =(spw2-sImgW)/2
            // When the side margin would drop under 35 px the width drives the size instead; the
            // example above becomes sImgW=430, marginx=35, sImgH=571.
            if(marginx<35){
                sImgW =spw2- 70
                marginx = 35
                val pwr: Float = 1.33F
                sImgH =(sImgW*pwr).toInt()
            }
            val margN: Int = sphb2-(sImgH+sphb+10)
            val marginy: Int =margN/2
            // Puts the button's right edge level with the cover's right edge, and its top 10 px
            // below the cover's bottom (cover top margin 35, plus 45).
            val marginxs: Int = sImgW-spwb+marginx
            val marginys: Int =sImgH+45
            println("ctop = "+findViewById<View>(R.id.view).x)

            println("total = "+(sImgH+sphb+60)+" ("+((sImgH+sphb+60)*2)+"): myh = "+mygh+" : capah = "+sImgH+" : margem Y = "+marginy)
            println("sph = "+sphb2+" : bth = "+sphb+" : mgx = "+marginx+" : mgy = "+ 35)
            var tc = 0
            // Loops numRows+1 columns of two slots; tc counts every slot and the guard skips slots
            // past the end, e.g. 5 editions give 6 slots with the last left empty.
            val numRows: Int =(numRevistas/2)
            for (i in 0..numRows){
                for(j in 0..1){
                    if(numRevistas-tc>0){
                        // The first spec is the row and the second the column, so j picks one of
                        // two rows and i the column; editions fill column by column and the grid
                        // grows sideways.
                        val param = GridLayout.LayoutParams(GridLayout.spec(j), GridLayout.spec(i))
                        param.setGravity(Gravity.CENTER)
                        // Shadow layer: same size as the cover but shifted 30 px right and 30 px
                        // down (margins 65/35 versus 35).
                        val lp0 = RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.MATCH_PARENT
                        )
                        lp0.width=sImgW
                        lp0.height=sImgH
                        lp0.topMargin=65
                        lp0.leftMargin=marginx+30

                        val lp1 = RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.MATCH_PARENT
                        )
                        lp1.width=sImgW
                        lp1.height=sImgH
                        lp1.leftMargin=marginx
                        lp1.topMargin=35
                        lp1.rightMargin=marginx

                        // Highlight layer keeps the cover height and position; its width stays
                        // MATCH_PARENT.
                        val lp2 = RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.MATCH_PARENT
                        )
                        lp2.height=sImgH
                        lp2.topMargin=35
                        lp2.leftMargin=marginx

                        val lbt = RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.WRAP_CONTENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT
                        )
                        lbt.topMargin=marginys
                        lbt.leftMargin=marginxs
                        lbt.bottomMargin = 15

                        // Inflated with no parent, so each child view's layout is set explicitly
                        // with the params built above.
                        val myFrag1 =
                            layoutInflater.inflate(R.layout.capa_banca_item2, null)
                        val imgTH: ImageView = myFrag1.findViewById(R.id.capa_img1)
                        imgTH.setLayoutParams(lp1)
                        val imgSH: ImageView = myFrag1.findViewById(R.id.capa_sombra1)
                        imgSH.setLayoutParams(lp0)
                        val imgHL: ImageView = myFrag1.findViewById(R.id.capa_brilho1)
                        imgHL.setLayoutParams(lp2)
                        val btn2: ImageButton = myFrag1.findViewById(R.id.bt_comprar0)
                        btn2.setLayoutParams(lbt)

                        // Appended in tc order, which keeps array index, view tag and codEdicoes
                        // index equal.
                        arrayBtComprar=arrayBtComprar.plus(btn2)
                        arrayCapasBanca = arrayCapasBanca.plus(imgTH)
                        imgTH.setAdjustViewBounds(true)
                        imgTH.setImageResource(arrayCapas[indBanca])
                        btn2.tag="$tc"
                        imgTH.tag="$tc"
                        arrayCapasBaixadas= arrayCapasBaixadas.plus("0")
                        
                        // Dispatches by status: 1 starts a purchase, 2 opens the reader, 3
                        // downloads; 4 and any other value do nothing.
                        arrayBtComprar[tc].setOnClickListener {
                            val v: ImageButton = it as ImageButton
                            val tagg: Int = v.tag.toString().toInt()
                            if(arrayBtStatus[tagg]==1){
                                comprarRevista(tagg)
                            }else if (arrayBtStatus[tagg]==2){
                                abreRevista(tagg)
                            }else if (arrayBtStatus[tagg]==3){
                                baixarRevista(codEdicoes[tagg],tagg)
                            }
                        }
                        // Tapping the cover shows the large cover for buyable or downloadable
                        // editions and opens downloaded ones; offline (4) does nothing.
                        imgTH.setOnClickListener {
                            val v: ImageView = it as ImageView
                            val tagg: Int = v.tag.toString().toInt()
                            //verifica se está baixado ou comprado
                            if(arrayBtStatus[tagg]==1 || arrayBtStatus[tagg]==3) mostraCapa(tagg)
                            if(arrayBtStatus[tagg]==2)abreRevista(tagg)
                        }
                        gridCapas.addView(myFrag1,param)
                    }
                    tc++
                }
            }

            // Must run after every card exists, because it indexes arrayCapasBanca,
            // arrayCapasBaixadas and arrayBtComprar.
            iniciaRevistas()
        }
    }

    /**
     * Opens CapaActivity with the path of the large cover "<code>_Capa1.jpg" when it is cached;
     * otherwise downloads it first if online, or shows a failure toast.
     */
    private fun mostraCapa(indice: Int) {
        // ativar activity para mostrar a revista clicada...
        val dirPath: String = engCls.meuPath(this)+"/RaldaTor/capas/"
        // The large cover is a different file from the "_Capa2.jpg" thumbnail used on the grid.
        val capaA = codEdicoes[indice] + "_Capa1.jpg"
        val strCapa = dirPath + capaA
        if (File(strCapa).exists()){
            val intent: Intent = Intent(this, CapaActivity::class.java)
            intent.putExtra("Codigo",strCapa)
            startActivity(intent)
        }else{
            if (conectado){
                baixaCapaPreview(codEdicoes[indice],dirPath)
            }else Toast.makeText(baseContext, "Falha ao baixar capa!",
                    Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Fetches the large cover from the server folder for this title into the local capas folder,
     * then opens CapaActivity on it.
     */
    private fun baixaCapaPreview(capaID: String, caminho: String){
        // iniciar download da capa grande para billing/download
        val dirPath2: String = engCls.retornaServidor()+pastaOrigem
        val capaBanca = "${capaID}_Capa1.jpg"
        val url = "$dirPath2/capas/$capaBanca"
        // The progress listener is empty; only completion and error are handled.
        PRDownloader.download(url,caminho,capaBanca)
            .build()
            .setOnProgressListener {

            }
            .start(object : OnDownloadListener {
                // The viewer is started only after the file is fully written.
                override fun onDownloadComplete() {
                    // passa o nome do arquivo baixado para a activity da capa...
                    val mFileName = caminho + capaBanca
                    val intent: Intent = Intent(this@BancaActivity, CapaActivity::class.java)
                    intent.putExtra("Codigo",mFileName)
                    startActivity(intent)
                    println("capa baixada com sucesso!")
                }
                override fun onError(error: com.downloader.Error) {
                    println("$error")
                    Toast.makeText(baseContext, "Falha ao baixar capa!",
                        Toast.LENGTH_SHORT).show()
                }
            })
    }

    /**
     * Loads the first thumbnails and then computes each card's button status; called once from
     * montaCapas after the grid is built.
     */
    private fun iniciaRevistas() {
        val dirPath: String = engCls.meuPath(this)+"/RaldaTor/capas/"
        //baixa 4 capas
        if(conectado){
            // minOf caps this at the first four cards, and fewer editions shrink it, e.g. 2
            // editions give 0..1 and 0 give an empty range.
            for(j in 0..minOf(3, numRevistas-1)){
                baixaUmaCapa(j,dirPath)
                arrayCapasBaixadas[j]="1"
            }
        }else{
            // Offline, only thumbnails already cached are shown; missing ones keep flag "0" and
            // are retried by later visibility checks.
            for(j in 0..minOf(3, numRevistas-1)){
                val capaNome = "${codEdicoes[j]}_Capa2.jpg"
                val locFile=dirPath+capaNome
                // define a imagem direto na bitmap
                val imgFile= File(locFile)
                if(imgFile.exists()) {
                    val myBitmap = BitmapFactory.decodeFile(imgFile.absolutePath)
                    arrayCapasBanca[j]!!.setImageBitmap(myBitmap)
                    arrayCapasBaixadas[j]="1"
                }
            }
        }

        // verificar se as revistas estão baixadas ou não
        for (i in 0..numRevistas-1){
            // Status starts at 1 (buy); a subscription grant raises it to 3, being downloaded
            // overrides with 2, and purchases are checked only while it is still 1.
            var btR: Int =1
            val csize: Int = minhasRev.size-1
            // verifica quais revistas estão liberadas pela assinatura
            for (d in 0..revLiberadas.size-1){
                if(revLiberadas[d]==codEdicoes[i]){
                    btR = 3
                }
            }
            // verifica as revistas BAIXADAS ...
            if (minhasRev[0]!="0"){
                for (j in 0..csize){
                    if(minhasRev[j].trim()==codEdicoes[i]){
                        btR = 2
                    }
                }
            }
            // Example: a code both in revLiberadas and in minhasRev ends as 2; a code only in
            // revCompradas ends as 3.
            if (btR==1 && revCompradas[0]!="0"){
                for (j in 0..revCompradas.size-1){
                    if(revCompradas[j].trim() ==codEdicoes[i]){
                        btR = 3
                    }
                }
            }
            // Status 1 keeps the button image from the inflated layout; 3 shows download online,
            // and offline it becomes 4 with the offline image.
            if (btR ==2){
                arrayBtComprar[i].setImageResource(R.drawable.bt_ler40)
            }else if (btR==3){
                if (conectado){
                    arrayBtComprar[i].setImageResource(R.drawable.bt_baixar40)
                }else{
                    arrayBtComprar[i].setImageResource(R.drawable.bt_offline40)
                    btR=4
                }
            }
            // Appended in index order, so arrayBtStatus[i] matches card i.
            arrayBtStatus=arrayBtStatus.plus(btR)
        }
    }

    /**
     * Shows the thumbnail "<code>_Capa2.jpg" for one card, from the cached file when present or
     * after downloading it into the same folder.
     */
    private fun baixaUmaCapa(index: Int, locFile: String) {
        val dirPath2: String = engCls.retornaServidor()+pastaOrigem
        val capaNome = "${codEdicoes[index]}_Capa2.jpg"
        val urlBx = "$dirPath2/capas/$capaNome"
        // verifica se as capas já existem ...
        val locFile1=locFile+capaNome
        // define a imagem direto na bitmap
        val imgFile= File(locFile1)
        // Cached file: decoded and shown synchronously, and the card is marked loaded.
        if(imgFile.exists()) {
            val myBitmap = BitmapFactory.decodeFile(imgFile.absolutePath)
            arrayCapasBanca[index]!!.setImageBitmap(myBitmap)
            arrayCapasBaixadas[index] = "1"
        }else{
            // The target File was built from the same folder and name, so onDownloadComplete can
            // decode it directly.
            PRDownloader.download(urlBx,locFile,capaNome)
            .build()
            .setOnProgressListener {

            }
            .start(object : OnDownloadListener {
                override fun onDownloadComplete() {

                    var myBitmap = BitmapFactory.decodeFile(imgFile.absolutePath)
                    arrayCapasBanca[index]!!.setImageBitmap(myBitmap)
                    arrayCapasBaixadas[index] = "1"
                }

                // On error the flag is left as the caller set it, so a card still at "0" is
                // requested again by a later visibility check.
                override fun onError(error: com.downloader.Error) {
                    println("$error")
                }
            })
            }
    }


    /**
     * Runs after scrolling stops: requests the thumbnail of every card still flagged "0" whose
     * view is at least partly on screen.
     */
    private fun verificaCapas(){
        if (numRevistas>0){
            for(i in 0..numRevistas-1) {
                if(arrayCapasBaixadas[i]=="0"){
                    if(checkIfVisible(i)) {
                        val dirPath: String = engCls.meuPath(this)+"/RaldaTor/capas/"
                        baixaUmaCapa(i,dirPath)
                    }
                }
            }
        }

    }

    /**
     * getLocalVisibleRect overwrites the rectangle it is given and returns true when any part of
     * the cover view is visible.
     */
    private fun checkIfVisible(index: Int): Boolean {
        val scrollBounds = Rect()
        val sv: HorizontalScrollView = findViewById(R.id.svbanca)
        sv.getDrawingRect(scrollBounds)
        return arrayCapasBanca[index]!!.getLocalVisibleRect(scrollBounds)
    }

    //abrir dado local
    private fun abreUserData(folderPath: String, filename: String): String {
        // Returns the whole file text, or the marker "NO" when the file does not exist.
        val filePath = folderPath+ File.separator + filename
        return if(File(filePath).exists()){
            File(filePath).readText()
        }else{
            "NO"
        }
    }

    //salvar dado local
    private fun salvaUserData(folderPath: String, filename: String, dados: String) {
        // Replaces the whole file content with dados.
        val filePath = folderPath+ File.separator + filename
        File(filePath).writeText(dados)
    }

    /**
     * Downloads "<code>/<code>.zip" from this title's server folder into a local folder named
     * after the code, showing a percentage dialog; nothing happens unless criaPastaRevista returns
     * "YES".
     */
    private fun baixarRevista(strCod: String, indice: Int) {
        var flName = "$strCod.zip"
        val server: String  = engCls.retornaServidor()+pastaOrigem+File.separator
        val url: String = server + strCod + File.separator + flName
        println("origem = $url")
        val dirPath1: String = engCls.meuPath(this)
        var msg2: String= engCls.criaPastaRevista(dirPath1,strCod)
        if(msg2=="YES") {
            val locPath: String =
                dirPath1+File.separator+"RaldaTor"+File.separator+strCod
            println("pasta Origem = $locPath")
            showProgress(this@BancaActivity)
            // showProgress must come before the download, because the progress listener writes to
            // progBar and progTxt that it assigns.
            PRDownloader.download(url, locPath, flName)
                .build()
                .setOnProgressListener { progress ->
                    val currentProgress =
                        progress.currentBytes * 100 / progress.totalBytes
                    progBar.progress = currentProgress.toInt()
                    progTxt.text = "${currentProgress.toInt()}%"
                }
                .start(object : OnDownloadListener {
                    // Example of progress: 2,500,000 of 10,000,000 bytes shows 25%. On completion
                    // the dialog is closed and the zip unpacked in place.
                    override fun onDownloadComplete() {
                        println("Arquivo baixado com sucesso")
                        hideProgress()
                        var mFileName: String = locPath+File.separator+flName
                        unzipArq(mFileName,locPath,indice)
                    }
                    override fun onError(error: com.downloader.Error) {
                        println("$error")
                        Toast.makeText(baseContext, "Failed to download",
                            Toast.LENGTH_SHORT).show()
                        hideProgress()
                    }
                })
        }
    }

    /**
     * Unpacks the zip into destDir; on success the edition is finalized, on IOException only a
     * toast is shown and the button status is unchanged.
     */
    fun unzipArq(revZipFile: String, destDir: String, indice: Int) {
        val zipfile = File(revZipFile)
        try {
            UnzipUtils.unzip(zipfile, destDir)
            println("Revista instalada com sucesso!")
            unzipArqCompleto(indice)
        } catch (e: IOException) {
            e.printStackTrace()
            Toast.makeText(baseContext, "Failed to download",
                Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Deletes the downloaded zip; only when the deletion succeeds is the edition recorded as
     * downloaded.
     */
    private fun unzipArqCompleto(indice: Int) {
        val idPT=codEdicoes[indice]
        val txt1 = "${codEdicoes[indice]}.zip"
        val folderPath1 = engCls.meuPath(this)
        val outPath1="$folderPath1/RaldaTor/"+"$idPT/$txt1"

        val fdelete: File= File(outPath1)
        if(fdelete.delete()){
            println("Zip apagado")
            adicionaRevista(indice)
        }else{
            println("Deletion failed.")
        }
    }

    /**
     * Switches the card to read (status 2), records the code in minhasRev and rewrites bridge.dat.
     */
    private fun adicionaRevista(indice: Int) {
        // reconfigura botao
        arrayBtStatus[indice]=2
        arrayBtComprar[indice].setImageResource(R.drawable.bt_ler40)
        // salva em minhas revistas
        if(minhasRev[0]=="0"){
            minhasRev[0]=codEdicoes[indice]
        }else{
            minhasRev=minhasRev.plus(codEdicoes[indice])
        }
        val strMinhas= minhasRev.joinToString().filter {it.isWhitespace().not()}
        val dirPath2: String = engCls.meuPath(this)+"/RaldaTor/bridge.dat"
        File(dirPath2).writeText(strMinhas)
        println("adiciona: str = $strMinhas")
        println("Adicionou revista = $strMinhas : rev cont = ${minhasRev.size}")
    }

    /**
     * Opens ReaderActivity with the edition code of the tapped card.
     */
    private fun abreRevista(tagg: Int) {
        val idPT=codEdicoes[tagg]
        val intent: Intent = Intent(this, ReaderActivity::class.java)
        intent.putExtra("Codigo",idPT)
        startActivity(intent)
    }
    /**
     * Returns a new array without the element at index; an out-of-range index returns the same
     * array unchanged.
     */
    fun remove(arr: IntArray, index: Int): IntArray{
        return if(index < 0 || index >= arr.size){
            arr}
        else{
            val l = arr.toMutableList()
            l.removeAt(index);
            l.toIntArray()
        }
    }

    /**
     * Builds, without showing, a dialog with a progress bar and a black 20 sp message laid out
     * side by side; the caller must call show().
     */
    fun setProgressDialog(context: Context, message:String):AlertDialog {
        val llPadding = 30
        val llParam = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        llParam.gravity = Gravity.CENTER
        val llayout = LinearLayout(context)
        llayout.orientation = LinearLayout.HORIZONTAL
        llayout.setPadding(llPadding, llPadding, llPadding, llPadding)
        llayout.gravity = Gravity.CENTER
        llayout.layoutParams = llParam
        val progressBar = ProgressBar(context)
        progressBar.isIndeterminate = false
        progressBar.setPadding(0, 0, llPadding, 0)
        progressBar.layoutParams = llParam
        val llParam2 = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        llParam2.gravity = Gravity.CENTER
        val tvText = TextView(context)
        tvText.text = message
        tvText.setTextColor(Color.parseColor("#000000"))
        tvText.textSize = 20f
        tvText.layoutParams = llParam2
        llayout.addView(progressBar)
        llayout.addView(tvText)
        // Not cancelable, so the user cannot dismiss it by tapping outside or pressing back.
        val builder = AlertDialog.Builder(context)
        builder.setCancelable(false)
        builder.setView(llayout)
        val dialog = builder.create()
        // Copies the current window attributes and shrinks the window to wrap its content.
        val window = dialog.window
        if (window != null) {
            val layoutParam = WindowManager.LayoutParams()
            layoutParam.copyFrom(dialog.window?.attributes)
            layoutParam.width = LinearLayout.LayoutParams.WRAP_CONTENT
            layoutParam.height = LinearLayout.LayoutParams.WRAP_CONTENT
            dialog.window?.attributes = layoutParam
        }
        return dialog
    }

    /**
     * Assigns the lateinit alertDialog, progTxt and progBar; baixarRevista's progress listener and
     * hideProgress depend on this call having run.
     */
    private fun showProgress(activity: Activity) {
        val builder = AlertDialog.Builder(activity)
        val inflater = activity.layoutInflater
        val dialogView: View = inflater.inflate(R.layout.dialog, null)
        builder.setView(dialogView)
        builder.setCancelable(false)
        alertDialog = builder.create()
        progTxt = dialogView.findViewById(R.id.text_percent)
        progTxt.text = "0%"
        progBar = dialogView.findViewById(R.id.progress_bar)
        progBar.progress = 0
        alertDialog.show()
    }
    /**
     * Calling this before any showProgress throws UninitializedPropertyAccessException, since
     * alertDialog is lateinit.
     */
    fun hideProgress() {

        alertDialog.dismiss()
    }

    /**
     * Removes an edition from minhasRev and bridge.dat and deletes its local folder, showing a
     * toast when the deletion succeeds.
     */
    private fun excluirRevista(tagg: Int) {
        // The code is read at position tagg+1 of minhasRev, not from codEdicoes.
        val catPasta = minhasRev[tagg+1]
        println("excluir "+catPasta)
        removeResetBridge(catPasta)
        val pastaGeral = engCls.meuPath(this)+"/RaldaTor/"+catPasta
        val revDir= File(pastaGeral)
        if(revDir.exists()) {
            if(revDir.deleteRecursively()){
                removeResetBridge(catPasta)
                Toast.makeText(applicationContext, "Revista excluida!",
                    Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Keeps every entry not equal to cod, so duplicates are removed too, and rewrites bridge.dat;
     * when nothing is left the file becomes empty, which onCreate later reads as ["0"].
     */
    private fun removeResetBridge(cod: String) {
        val myB = ArrayList<String>()
        for (i in 0..minhasRev.size-1){
            if(minhasRev[i]!=cod){
                myB.add(minhasRev[i])
            }
        }
        minhasRev = myB.toTypedArray()
        val strMinhas = minhasRev.joinToString().filter {it.isWhitespace().not()}
        val dirPath2: String = engCls.meuPath(this)+"/RaldaTor/bridge.dat"
        File(dirPath2).writeText(strMinhas)
    }

    //********************************* Fim excluir Revista **********************
    private fun comprarRevista(indice: Int) {
        // ENVIANDO PARA O BILLING
        // para usar o BillingClient
        billingClientWrapper.codigoRevista = codEdicoes[indice]
        // Starts a purchase for one card: the code is set on the wrapper, a product query is made
        // for it, and the purchase flow is launched with the first product returned.
        val revistasId: MutableList<String> = mutableListOf()
        //      Caso haja mais de um código para revistas
        revistasId.add(codEdicoes[indice])
        val myPC= "comprarRevista "+revistasId[0]
        println(myPC)
        // Both callbacks run later; the button state changes only when onPurchaseSuccess arrives.
        billingClientWrapper.queryProducts(object : BillingClientWrapper.OnQueryProductsListener {
            override fun onSuccess(products: List<ProductDetails>) {
                // Only the first returned product is purchased.
                val product = products[0]
                println("produto = "+product.productId)
                billingClientWrapper.purchase(this@BancaActivity, product)
            }
            override fun onFailure(error: BillingClientWrapper.Error) {
                println("Erro in App Billing < "+error.debugMessage)
            }
        })
    }
    // Listeners prontos para iniciar a transação da compra...
    override fun onPurchaseSuccess(purchase: Purchase?) {
        // A null purchase changes nothing except the final log line.
        if (purchase != null) {
        println("Compra Aprovada "+purchase.products[0])
            val strCod=purchase.products[0]
            // Maps the purchased product id back to its card, relying on product ids equalling
            // edition codes.
            val indz = codEdicoes.indexOf(strCod)
            arrayBtComprar[indz].setImageResource(R.drawable.bt_baixar40)
            arrayBtStatus[indz]=3
            // Replaces the "0" placeholder or appends, keeping restore.dat in the same comma
            // format that onCreate reads.
            if (revCompradas[0]=="0"){
                revCompradas[0]=strCod
            }else{revCompradas = revCompradas.plus(strCod)
            }
            // salvar compras em restore.dat
            val dados1:String = revCompradas.joinToString().filter {it.isWhitespace().not()}
            // Saved right away so the purchase is known as downloadable at the next launch even
            // before downloading.
            val dirPath3: String = engCls.meuPath(this)+"/RaldaTor/restore.dat"
            File(dirPath3).writeText(dados1)
        }
        println("compra efetuada com sucesso!")
    }
    /**
     * Only logs; the button stays at status 1, so the user can tap it to try again.
     */
    override fun onPurchaseFailure(error: BillingClientWrapper.Error) {
        val myError1= error.debugMessage
        println("compra cancelada!")
    }
    /**
     * Restore callbacks are accepted but cause no action on this screen.
     */
    override fun onRestoreFailure() {
    }
    override fun onRestoreSuccess(resp: String) {
    }

}
