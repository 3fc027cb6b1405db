/*
 * Shows the main screen: a grid of 24 magazine covers, each linked by position to one entry of
 * arrayCods. onCreate builds the settings menu and posts montaCapas, which lays out the covers
 * after the grid is measured and then calls inicializa. inicializa downloads a catalogue file;
 * readRaldaTor and divideRaldaTor turn it into arrays indexed like the covers, and initBaixaCapas
 * then loads each cover image from cache or the server. A tap on a cover opens BancaActivity with
 * that index's catalogue data. The menu also drives login through LoginActivity and checkLogin,
 * and purchase restore through the billing wrapper's callbacks.
 */
package br.com.raldator.RaldaTor1

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.os.StrictMode
import android.view.ViewGroup
import android.widget.GridLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.PopupMenu

import com.android.billingclient.api.Purchase
import com.downloader.OnDownloadListener
import com.downloader.PRDownloader
import com.downloader.PRDownloaderConfig

import java.io.BufferedReader
import java.io.File
import java.io.IOException
import java.io.InputStreamReader
import java.net.URL
import java.net.URLEncoder
import java.util.Timer
import java.util.TimerTask

import javax.inject.Inject

/**
 * Implementing the listener lets the billing wrapper report results back to this activity through
 * the four on* overrides at the end of the class.
 */
class MainActivity : AppCompatActivity(), BillingClientWrapper.OnPurchaseListener {
    /**
     * onCreate replaces any injected value with a wrapper built on this activity and registers the
     * activity as its listener.
     */
    @Inject
    lateinit var billingClientWrapper: BillingClientWrapper

    /**
     * Set by inicializa from engCls.isConnected and passed to BancaActivity as 1 or 0.
     */
    var conectado = false
    /**
     * Must equal the entry count of arrayCods and of the drawable list in montaCapas (24 each) and
     * the 12 x 2 cells built there, because the loops index all of them from 0 to numRev - 1.
     */
    val numRev = 24
    /**
     * Codes are kept as strings, leading zeros included, so they compare exactly with field 0 of a
     * catalogue record. Position i here is cover i in the grid and entry i of every catalogue
     * array.
     */
    val arrayCods =  arrayOf("18","10","17","07","12","19","21","09","25","57","24","16","06","52","53","11","15","68","28","49","04","01","32","35")
    /**
     * Titles in the same order as arrayCods.
     */
    val arrayNomes = arrayOf("Revista Viaje Mais","Revista Natureza","Revista dos Vegetarianos","Revista Fotografe","Revista PlayStation","Revista Viaje Mais Luxo","Revista XBOX","Revista Mundo dos Super-Heróis","Revista Locaweb","Revista Férias nos EUA","Edições Especiais","Revista Técnica&Prática","Revista FilmMaker","Revista Vegan Fitness","Revista Gluten Free","Revista OLD!Gamer","Revista W","Revista Casa de Campo","Revista Orquídeas da Natureza","Revista Mundo Nerd","Revista Computer Arts Brasil","Revista 3D World Brasil","Revista Férias no Brasil","Revista Game Informer")
    val engCls = EngineClass()
    /**
     * Shown by inicializa and hidden by the catalogue and cover download callbacks.
     */
    var loadingdialog: LoadingDialog = LoadingDialog(this)
    /**
     * Holds the downloaded catalogue text. "NO" marks that nothing has been read yet, and
     * divideRaldaTor skips parsing while it holds that value.
     */
    var euroStr = "NO"
    /**
     * arrayPasta, arrayImgCapas, strEdicoes and arrayRevistaId start empty and are filled only by
     * divideRaldaTor, one entry per cover index.
     */
    private var arrayPasta = arrayOf<String>()
    private var arrayImgCapas = arrayOf<String>()
    /**
     * Cover ImageViews appended by montaCapas in creation order, so index cont matches
     * arrayCods[cont].
     */
    private var arrayCapasPrinc = arrayOf<ImageView>()
    private var strEdicoes= arrayOf<String>()
    private var arrayRevistaId= arrayOf<String>()
    /**
     * Extra keys under which LoginActivity returns the email and code.
     */
    val keyEmail = "email"
    val keyCod = "codigo"
    val keyNaoSei = "naosei"
    /**
     * Lines of the last login reply. An element 0 of "OK" means success.
     */
    private var userData = arrayOf<String>()
    /**
     * "1" after a successful login, otherwise "0". It is loaded from the LOGIN preference in
     * onCreate and forwarded to BancaActivity.
     */
    var loginFlag = "0"

    @SuppressLint("MissingInflatedId")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // Created before the menu listener so the restore item can call restorePurchases on it.
        billingClientWrapper = BillingClientWrapper(this)
        billingClientWrapper.onPurchaseListener = this

        // Initialized once, with 30 s connect and read timeouts, before inicializa or baixaUmaCapa
        // start any download.
        val config = PRDownloaderConfig.newBuilder()
            .setReadTimeout(30000)
            .setConnectTimeout(30000)
            .build()
        PRDownloader.initialize(applicationContext, config)

        val btnAjustes: ImageView = findViewById(R.id.imgAjustes)
        val menu = PopupMenu(this, btnAjustes)
        menu.menuInflater.inflate(R.menu.menu_ajustes, menu.menu)
        // The preference is per activity. A saved "1" relabels the login item to switch
        // subscriber, and any other value keeps the enter label.
        loginFlag = getPreferences(Context.MODE_PRIVATE).getString("LOGIN", "0").toString()
        val menuEntrar = menu.menu.findItem(R.id.menu_entrar)
        if (loginFlag == "1") {
            menuEntrar.title = "Trocar Assinante"
        }
        else {
            menuEntrar.title = "Entrar"
        }

        // Each item runs its action, and the listener then returns false.
        menu.setOnMenuItemClickListener {
            when(it.itemId) {
                R.id.menu_atualizacompras -> billingClientWrapper.restorePurchases()
                R.id.menu_atualizaass -> atualizaAssinatura()
                R.id.menu_assinaturas -> abreSiteAssinaturas()
                R.id.menu_suporte -> abreSuporteTecnico()
                R.id.menu_entrar -> mostraLogin()
            }
            false
        }
        btnAjustes.setOnClickListener {
            menu.show()
        }

        val btnMinhas = findViewById<ImageView>(R.id.imgMinhas)
        btnMinhas.setOnClickListener {
            val intent = Intent(this, MinhasActivity::class.java)
            startActivity(intent)
        }

        val grid = findViewById<GridLayout>(R.id.layoutrev)
        // Posting defers montaCapas until after the first layout pass. montaCapas posts again so
        // it can read the grid's measured size.
        grid.post {
            montaCapas()
        }
    }

    /**
     * Modal dialog whose single neutral button only dismisses it.
     */
    fun mostraAlertaOK(titulo: String, texto: String) {
        System.out.println("mostraAlertaOK")
        val builder = AlertDialog.Builder(this)
        builder.setTitle(titulo)
        builder.setMessage(texto)
        builder.setNeutralButton("OK") { dialog, which ->
        }
        val dialog = builder.create()
        dialog.show()
    }

    fun mostraLogin() {
        val intent = Intent(this, LoginActivity::class.java) //login activity
        // The reply arrives in resultLauncher's callback, not here.
        resultLauncher.launch(intent)
    }

    /**
     * Registered as a property initializer so registration happens while the activity is
     * constructed, before it starts, as the Activity Result API requires. Only RESULT_OK with both
     * extras present reaches checkLogin with tipo 0. A cancel or a missing extra does nothing.
     */
    var resultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        System.out.println("resultCode = -1")
        if (result != null && result.resultCode == RESULT_OK) {
            val email = result.data?.getStringExtra(keyEmail)
            val codigo = result.data?.getStringExtra(keyCod)
            if (email != null) {
                if (codigo != null) {
                    checkLogin(email, codigo,0)
                }
            }
        }
    }

    /**
     * Sends the login request synchronously on the calling thread and blocks until the reply or an
     * IOException. With tipo 0 a success leaves loginFlag at "1", saves the LOGIN preference and
     * writes userData.dat and userData2.dat; any other reply only shows a message. tipo changes
     * only the texts shown.
     */
    fun checkLogin(email: String, codigo: String, tipo: Int) {
        // tipo = 0 : entrar
        // tipo = 1 : atualizar assinatura
        val policy = StrictMode.ThreadPolicy.Builder().permitAll().build()
        // The permissive thread policy lets the blocking network call below run when checkLogin is
        // called from a UI callback.
        StrictMode.setThreadPolicy(policy)
        // Both values are URL-encoded, so characters such as & or + in the code cannot break the
        // query string.
        val loginURL =
            "https://www.login.example/app/LOGIN_PATH_TOKEN/index.php?email=" + URLEncoder.encode(email, "UTF-8") + "&key=" + URLEncoder.encode(codigo, "UTF-8")
        // The logged text is cut before "&key=", so the code never reaches the log.
        val msg = "loginurl = " + loginURL.substringBefore("&key=")
        System.out.println(msg)
        var resp = ""
        var readLine: String?
        // With no network or no answer resp stays empty, which the error branch below reports.
        try {
            val cnUrl = URL(loginURL).openConnection()
            // Every line read overwrites resp, so only the reply's last line is parsed below.
            BufferedReader(InputStreamReader(cnUrl.getInputStream())).use { reader ->
                while (reader.readLine().also { readLine = it } != null) {
                    resp = readLine!!
                }
            }
        } catch (e: IOException) {
            println(e.toString())
        }
        if (resp.isNotEmpty()) {
            // Splits on both break tag forms, ignoring case. Example: "OK<br />Ana<br>123" gives
            // ["OK", "Ana", "123"].
            userData = resp.split("<br />", "<br>", ignoreCase = true).toTypedArray()
            if (userData.isNotEmpty()) {
                if (userData[0] == "OK") {
                    loginFlag = "1"
                    var cTexto = "Login efetuado com sucesso!"
                    if (tipo == 1)
                        cTexto = "Assinatura recuperada com sucesso!"
                    mostraAlertaOK("Login", cTexto)
                    // commit writes synchronously, so the next onCreate sees LOGIN as "1".
                    val sharedPref = getPreferences(Context.MODE_PRIVATE)
                    with(sharedPref.edit()) {
                        putString("LOGIN", "1")
                        commit()
                    }
                    // joinToString separates fields with ", ", and the result overwrites
                    // userData.dat in the RaldaTor folder.
                    val str1 = userData.joinToString()
                    val filePath = engCls.meuPath(this) + File.separator + "RaldaTor"
                    salvaUserData(filePath, "userData.dat", str1)
                    // Stores "email,codigo" for atualizaAssinatura to replay later.
                    salvaUserData2(email, codigo)
                }
                else {
                    var cTexto = "Login inválido. Por favor, tente novamente."
                    if (tipo == 1)
                        cTexto = "Não foi possível recuperar o login. Por favor, tente novamente."
                    mostraAlertaOK("Login", cTexto)
                }
            }
        }
        else {
            mostraAlertaOK("Erro de conexão", "Ocorreu um erro na autenticação. Por favor, tente novamente mais tarde.")
        }
    }

    fun montaCapas() {
        // The drawable order must match arrayCods, since cover cont gets arrayCapas[cont] and code
        // arrayCods[cont].
        val arrayCapas =
            arrayOf(R.drawable.cp_viaje, R.drawable.cp_natureza, R.drawable.cp_vegetarianos, R.drawable.cp_fotografe,
                R.drawable.cp_playstation, R.drawable.cp_viajeluxo, R.drawable.cp_xbox,
                R.drawable.cp_super, R.drawable.cp_locaweb, R.drawable.cp_feriaseua,
                R.drawable.cp_edespeciais, R.drawable.cp_tecnica, R.drawable.cp_fimmaker,
                R.drawable.cp_vegan, R.drawable.cp_glutenfree, R.drawable.cp_oldgamer,
                R.drawable.cp_www, R.drawable.cp_casacampo, R.drawable.cp_orquideas,
                R.drawable.cp_mundonerd, R.drawable.cp_computerarts, R.drawable.cp_3dw,
                R.drawable.cp_ferias, R.drawable.cp_gameinfo)
        val grid = findViewById<GridLayout>(R.id.layoutrev)
        // The cells below use spec(columna) as the row spec and spec(linha) as the column spec.
        // The grid therefore has 2 rows and 12 columns, filled top then bottom, column by column:
        // cont 0 goes to row 0 col 0, cont 1 to row 1 col 0, cont 2 to row 0 col 1.
        grid.rowCount = 2
        grid.post {
            val spw = grid.width
            val sph = grid.height
            var h = 0
            var w = 0
            var mWidth = 0
            var mHeight = 0
            // Equals spw / sph, compared with the 3:4 cover shape. A wider grid limits size by
            // height, a narrower one by width. Each cell then spans about half the grid's width
            // and half its height.
            val p = ((spw / 2).toFloat() / (sph / 2).toFloat())
            if (p > 0.75f) {
                println("Maior")
                // Example: a 2000 x 1000 grid gives p = 2, so h = 440, w = 330, mWidth = (1000 -
                // 330) / 2 = 335 and mHeight = 30.
                h = sph / 2 - 60
                w = (h * 0.75f).toInt()
                mWidth = (spw / 2 - w) / 2
                mHeight = 30
            } else {
                println("Menor")
                // Example: a 1080 x 1600 grid gives p = 0.675, so w = 480, h = 638, mWidth = 30
                // and mHeight = (800 - 638) / 2 = 81.
                w = spw / 2 - 60
                h = (w * 1.33f).toInt()
                mWidth = 30
                mHeight = (sph / 2 - h) / 2
            }
            var msg = "spw X sph : p = $spw X $sph : $p"
            println(msg)
            var cont = 0
            for (linha in 0..11) {
                for (columna in 0..1) {
                    val imgView = ImageView(this)
                    val hs1 = GridLayout.spec(columna)
                    val hs2 = GridLayout.spec(linha)
                    val gp = GridLayout.LayoutParams(hs1, hs2)

                    val params1 = RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    params1.height = h
                    params1.width = w
                    params1.setMargins(mWidth, mHeight, mWidth, mHeight)

                    // The glare layer gets the cover's height and margins, but its width stays
                    // MATCH_PARENT.
                    val params2 = RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    params2.height = h
                    params2.setMargins(mWidth, mHeight, mWidth, mHeight)

                    // The shadow matches the cover's size but is shifted 30 px right and down and
                    // has no right or bottom margin.
                    val params3 = RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    params3.height = h
                    params3.width = w
                    params3.leftMargin = mWidth + 30 //desloca a sombra em relação à capa
                    params3.topMargin = mHeight + 30

                    // Inflated with no parent, so the cell's placement comes only from gp when it
                    // is added.
                    val v = layoutInflater.inflate(R.layout.capa_main_item2, null)
                    val i1 = v.findViewById<ImageView>(R.id.capa_img0)
                    val br1 = v.findViewById<ImageView>(R.id.capa_brilho0)
                    val sb1 = v.findViewById<ImageView>(R.id.capa_sombra0)
                    i1.layoutParams = params1
                    br1.layoutParams = params2
                    sb1.layoutParams = params3
                    i1.setImageResource(arrayCapas[cont])
                    arrayCapasPrinc += i1

                    arrayCapasPrinc[cont].tag = arrayCods[cont]
                    // imgView is never added to the grid. It only carries the code to the click
                    // listener.
                    imgView.tag = arrayCapasPrinc[cont].tag

                    msg = "tag = " + imgView.tag
                    println(msg)

                    arrayCapasPrinc[cont].setOnClickListener {
                        val intent = Intent(this, BancaActivity::class.java)
                        val codRev = imgView.tag
                        // The index is found again from the code. Since the codes are unique, it
                        // equals this cover's cont.
                        val idx = arrayCods.indexOf(codRev)
                        val msgIdx = "indice array = $idx"
                        println(msgIdx)
                        // These arrays are filled only after the catalogue download, with an empty
                        // entry for a code absent from it; such a tap opens nothing.
                        if (idx >= strEdicoes.size || strEdicoes[idx].isEmpty()) return@setOnClickListener
                        val ed = strEdicoes[idx]
                        // The extras pass this index's catalogue entries, the connection state as
                        // 1 or 0, and the current loginFlag.
                        val conect = if (conectado) 1 else 0
                        val pasta = arrayPasta[idx]
                        val idRevista = arrayRevistaId[idx]
                        intent.putExtra("Codigo", codRev.toString())
                        intent.putExtra("Indice", idx)
                        intent.putExtra("strEdicoes", ed)
                        intent.putExtra("Conectado", conect)
                        intent.putExtra("Pasta", pasta)
                        intent.putExtra("Login", loginFlag)
                        intent.putExtra("RevistaID", idRevista.toString())
                        startActivity(intent)
                    }
                    grid.addView(v, gp)
                    cont++
                }
            }
            // Runs only after all 24 covers exist, so later cover loads can index arrayCapasPrinc
            // safely.
            inicializa()
        }
    }

    fun inicializa() {
        // The dialog is hidden only by the download callbacks.
        loadingdialog.showDialog("Aguarde")
        engCls.setLogin()
        val login = engCls.getLogin()
        println(login)
        // Read once here and reused when any cover is tapped.
        conectado = engCls.isConnected(this)
        if (conectado) {
            println("Conectado")
        }
        var txt = engCls.meuPath(this)
        println(txt)
        txt = engCls.retornaServidor()
        println(txt)
        val str1 = engCls.meuPath(this)
        txt = engCls.criaPastaRaldaTor(str1)
        println(txt)
        // The value "YES" from criaPastaRaldaTor and criaPastaCapas gates the download. The
        // catalogue is fetched only when both folders are reported present.
        if (txt == "YES") {
            println("Pasta RaldaTor já existe")

            // criaPastaCapas is reached only after the RaldaTor folder returned "YES".
            txt = engCls.criaPastaCapas(str1)
            if (txt == "YES") {
                println("Pasta capas já existe")

                //cria as URLs e os caminhos a partir das constantes dos servidores
                val url = engCls.retornaServidor() + "RaldaTor.dat"
                var path = engCls.meuPath(this) + File.separator + "RaldaTor"

                //inicia o download
                downloadArquivo(url, path, "RaldaTor.dat")
            }
        } else {
            txt = "ERRO! Pasta RaldaTor não criada"
            println(txt)
        }
    }

    /**
     * Starts an asynchronous download. On success the catalogue is parsed, and on failure a toast
     * appears and the arrays stay empty, so cover taps return early.
     */
    private fun downloadArquivo(url: String, dirPath: String, fileName: String) {
        println(url)
        println(dirPath)
        println(fileName)

        PRDownloader
            .download(url, dirPath, fileName)
            .build()
            .setOnProgressListener { progress -> }
            .start(object : OnDownloadListener {
                override fun onDownloadComplete() {
                    loadingdialog.hideDialog()

                    println("Arquivo baixado com sucesso")
                    readRaldaTor(dirPath, fileName)
                }

                override fun onError(error: com.downloader.Error) {
                    println(error.toString())
                    Toast.makeText(baseContext, "Falha ao baixar dados!", Toast.LENGTH_SHORT).show()
                    loadingdialog.hideDialog()
                }
            })
    }

    private fun readRaldaTor(dirPath: String, fileName: String) {
        // readText reads the whole file into memory as UTF-8.
        var filePath = "$dirPath${File.separator}$fileName"
        // The catalogue replaces euroStr, so divideRaldaTor no longer sees "NO".
        euroStr = File(filePath).readText()
        divideRaldaTor()
    }

    private fun salvaUserData(dirPath: String, fileName: String, str: String) {
        var filePath = "$dirPath${File.separator}$fileName"
        // writeText replaces any previous contents of the file.
        File(filePath).writeText(str)
    }

    /**
     * Returns the file's text, or the sentinel "NO" when the file does not exist.
     */
    private fun abreUserData(dirPath: String, fileName: String): String {
        var filePath = "$dirPath${File.separator}$fileName"
        if(File(filePath).exists()) {
            return File(filePath).readText()
        }
        else {
            return "NO"
        }
    }

    private fun restauraLogin(): String {
        val str = engCls.meuPath(this)
        // The same path that salvaUserData2 writes.
        val path = "$str/RaldaTor/userData2.dat"
        if(File(path).exists()) {
            return File(path).readText()
        }
        else {
            return "NO"
        }
    }

    private fun salvaUserData2(email: String, codigo: String) {
        // A plain comma join with no escaping. A comma inside either value yields more than two
        // parts when split later.
        val str = "$email,$codigo"
        val path = "${engCls.meuPath(this)}/RaldaTor/userData2.dat"
        File(path).writeText(str)
    }

    private fun atualizaAssinatura() {
        val str = restauraLogin()
        // The split runs before the sentinel check. "NO" gives one part and takes the message
        // branch.
        val strArray = str.split(",")

        if (str == "NO") {
            displayMsg("Você ainda não fez o login!")
        }
        else {
            // Exactly two parts are required; any other count returns without any message.
            // Example: "x , y" replays the login as email "x" and code "y" with tipo 1.
            if (strArray.size == 2) {
                val email = strArray[0].trim()
                val codigo = strArray[1].trim()
                checkLogin(email, codigo,1)
            }
        }
    }

    private fun alteraMenuEntrar(modo: Int) {
    }

    private fun abreSiteAssinaturas() {
        val intent = Intent(Intent.ACTION_VIEW)
        // Opens the subscription site in whatever app handles the view intent.
        intent.data = Uri.parse("http://assinaturas.example")
        startActivity(intent)
    }

    /**
     * Shows the text in txt_alerta and clears it 3000 ms later. The timer is a daemon, and its
     * task runs off the UI thread, so the clear goes through runOnUiThread.
     */
    private fun displayMsg(str: String) {
        val txtView = findViewById<TextView>(R.id.txt_alerta)
        txtView.text = str

        var msg = "começou! = $str"
        println(msg)

        val t = Timer("schedule", true)
        t.schedule(object : TimerTask() {
            override fun run() {
                runOnUiThread { txtView.text = "" }
                println("terminou!")
            }
        }, 3000)
    }

    private fun abreSuporteTecnico() {
        var to = "contato@suporte.example"
        // EXTRA_EMAIL takes an array of addresses, so the string is split on commas even when it
        // holds one address.
        val tos = to.split(Regex(",")).toTypedArray()

        val intent = Intent(Intent.ACTION_SEND).apply {
            data = Uri.parse("mailto:")
            type = "text/plain"
            putExtra(Intent.EXTRA_EMAIL, tos)
            putExtra(Intent.EXTRA_SUBJECT, "Suporte EuroClube")
        }

        // Without an app that can handle the send intent, an on-screen message appears instead of
        // a crash.
        if (intent.resolveActivity(packageManager) != null) {
            println("iniciou")
            startActivity(intent)
        }
        else {
            println("falhou")
            displayMsg("Cliente de e-mail não encontrado!")
        }
    }

    /**
     * Parses the downloaded catalogue. Records are separated by "!@" and fields by "|". Field 0 is
     * the title code, 3 is the title id, 4 is the server folder and 7 is the editions string.
     * Matching records are appended in arrayCods order, and a code with no record gets empty
     * entries, so strEdicoes, arrayPasta, arrayRevistaId and arrayImgCapas line up with the cover
     * index when each code matches at most one record. The string "NO" means nothing has been read
     * yet.
     */
    private fun divideRaldaTor() {
        if (euroStr != "NO") {
            var i = 0

            //split da string principal em array (carrega todas as edições)
            val registros = euroStr.split("!@")
            // Index of the last record, used as the inner loop bound.
            val sz = registros.size - 1
            if (registros.size > 0) {
                // The outer loop runs in arrayCods order, and each code scans every record, so
                // entries are appended in cover order.
                for (it in 0..numRev - 1) {
                    val linha0 = arrayCods[it]
                    // Size before the scan. If it has not grown afterwards, the code had no record
                    // and gets padding.
                    val antes = strEdicoes.size
                    for (dado in 0..sz) {
                        val linha1 = registros[dado].split("|")
                        // Records without a "|" are skipped, for example an empty piece after a
                        // trailing "!@".
                        if (linha1.size > 1) {
                            if (linha1[0] == linha0) {
                                val s = linha1[7]
                                strEdicoes += s
                                arrayPasta += linha1[4]
                                arrayRevistaId += linha1[3]

                                //split para carregar a imagem da capa da edição específica
                                val edicoes = s.split("$")
                                arrayImgCapas += edicoes[0]
                                // Counts matched records. Cover downloads start only if at least
                                // one record matched.
                                i++
                            }
                        }
                    }
                    if (strEdicoes.size == antes) {
                        strEdicoes += ""
                        arrayPasta += ""
                        arrayRevistaId += ""
                        arrayImgCapas += ""
                    }
                }
            }

            // baixa as imagens
            if (i > 0) {
                initBaixaCapas()
            }
        }
    }

    private fun initBaixaCapas() {
        // Logged only.
        val cx = arrayImgCapas[0]
        println(cx)

        val pathCapas = "${engCls.meuPath(this)}/RaldaTor/capas/"
        // Covers are requested for each of the numRev titles that the catalogue lists.
        for (it in 0..numRev-1) {
            // Empty names are the padding for codes with no record, so nothing is requested for
            // them.
            if (arrayImgCapas[it].isNotEmpty()) baixaUmaCapa(it, pathCapas)
        }
    }

    private fun baixaUmaCapa(i: Int, dirPath: String) {
        val capaPasta = engCls.retornaServidor() + arrayPasta[i]
        val capaName = arrayImgCapas[i]
        val capaNameFinal = "${capaName}_Capa2.jpg"
        // Example: server + folder "x" gives "<server>x/capas/abc_Capa2.jpg", saved as
        // "<local>/RaldaTor/capas/abc_Capa2.jpg".
        val remotePath = "$capaPasta/capas/$capaNameFinal"
        val localPath = "$dirPath$capaNameFinal"
        var file = File(localPath)
        // A cached file is decoded and shown without contacting the server, so a cover is fetched
        // only once per name.
        if(file.exists()) {
            val bMap = BitmapFactory.decodeFile(file.absolutePath)
            arrayCapasPrinc[i].setImageBitmap(bMap)
        }
        else {
            PRDownloader
                .download(remotePath, dirPath, capaNameFinal)
                .build()
                .setOnProgressListener { progress -> }
                .start(object : OnDownloadListener {
                    override fun onDownloadComplete() {
                        // Each completed cover hides the loading dialog again.
                        loadingdialog.hideDialog()

                        println("Capa baixada com sucesso")
                        // file points at localPath, where the download has just been saved.
                        val bMap = BitmapFactory.decodeFile(file.absolutePath)
                        arrayCapasPrinc[i].setImageBitmap(bMap)
                    }

                    override fun onError(error: com.downloader.Error) {
                        println(error.toString())
                        Toast.makeText(baseContext, "Falha ao baixar capa!", Toast.LENGTH_SHORT)
                            .show()
                        loadingdialog.hideDialog()
                    }
                })
        }
    }

    /**
     * Both purchase callbacks only log.
     */
    override fun onPurchaseSuccess(purchase: Purchase?) {
        println("chamou onPurchaseSuccess")
    }

    override fun onPurchaseFailure(error: BillingClientWrapper.Error) {
        println("chamou onPurchaseFailure")
    }

    /**
     * Receives the restore result as text. Whitespace is removed and the rest is split on commas
     * to count titles. Example: "a, b" becomes "a,b", two items, which shows the plural message.
     */
    override fun onRestoreSuccess(resp : String) {
        var msg = "onRestoreSuccess = $resp"
        println(msg)

        var rest = resp.filter { !it.isWhitespace() }
        msg = "rest = $rest"
        println(msg)

        val c = rest.split(",").toTypedArray()
        msg = "arraRestore.size = ${c.size}"
        println(msg)

        if (c.isEmpty()) {
            println("sem compras")
            var cTexto = "Nenhuma revista foi recuperada!"
            val txtView = findViewById<TextView>(R.id.txt_alerta)
            txtView.text = cTexto
            val t = Timer("schedule", true)
            t.schedule(object : TimerTask() {
                override fun run() {
                    runOnUiThread { txtView.text = "" }
                    println("terminou!")
                }
            }, 3000)
        }
        else {
            var cTexto = "1 revista recuperada!"
            val items = c.size
            if (items > 1) {
                cTexto = "$items revistas recuperadas!"
            }

            // salva o restore
            val str = engCls.meuPath(this)
            val path = "$str/RaldaTor/restore.dat"
            // The comma list overwrites restore.dat in the RaldaTor folder.
            File(path).writeText(rest)

            val txtView = findViewById<TextView>(R.id.txt_alerta)
            txtView.text = cTexto
            msg = "começou! = $cTexto"
            println(msg)
            // Same 3000 ms clear as displayMsg, through runOnUiThread.
            val t = Timer("schedule", true)
            t.schedule(object : TimerTask() {
                override fun run() {
                    runOnUiThread { txtView.text = "" }
                    println("terminou!")
                }
            }, 3000)

            println("compras!")
        }
    }

    /**
     * Reported when the restore fails, shown as a modal dialog rather than the timed banner.
     */
    override fun onRestoreFailure() {
        var cTexto = "Não há compras efetuadas pelo Google Play"
        mostraAlertaOK("Atualizar Compras", cTexto)
    }
}
