package br.com.raldator.RaldaTor1

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

/**
 * Collects an e-mail and a code and returns them to the caller as extras under "email" and
 * "codigo" with RESULT_OK. Cancel finishes without setting a result, so the caller receives
 * RESULT_CANCELED.
 */
class LoginActivity : AppCompatActivity() {

    private val keyEmail = "email"
    private val keyCod = "codigo"
    val keyNaoSei = "naosei"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Criar a referência ao recurso Layout XML
        //Create reference to XML Layout resource
        setContentView(R.layout.activity_login)

        val btnCANCELAR = findViewById<Button>(R.id.bt_cancelar)

        btnCANCELAR.setOnClickListener {

            System.out.println("Cancelar")

            //Indica que essa atividade terminara
            //Indicate that this activy will finish
            finish()
        }

        //Define a ação para clique no botão OK.
        // Define action for click OK button
        val btnOK = findViewById<Button>(R.id.bt_ok)

        btnOK.setOnClickListener {

            val textEmail = findViewById<EditText>(R.id.txt_editemail).text
            val textCod = findViewById<EditText>(R.id.txt_editcod).text

            // Whitespace-only input counts as empty, but the values returned are the untrimmed
            // text.
            if (textEmail.trim().length == 0 || textCod.trim().length == 0) {
                mostraAlertaOK("Informações incorretas!", "Preencha os campos de E-mail e Código corretamente.")
            } else {
                val intentResultado = Intent()
                //putExtra() guarda um valor com o nome de Chave
                //putExtra() store a value with a Key name
                //getStringExtra() recupera um valor com o nome de Chave
                //getStringExtra() retrieves a value by Key name
                intentResultado.putExtra(keyEmail, textEmail.toString())
                intentResultado.putExtra(keyCod, textCod.toString())

                //Definir o resultado da Atividade
                //Define activity result
                setResult(Activity.RESULT_OK, intentResultado)

                //Indica que essa Atividade terminará
                //indicate this activity finish
                finish()
            }
        }
    }

    private fun mostraAlertaOK(titulo: String, texto: String){
        val alerta = AlertDialog.Builder(this)
        alerta.setTitle( titulo)
        alerta.setMessage(texto)


        // Botão neutro que apenas fecha o alerta
        //Neutral button that only closes the alert
        alerta.setNeutralButton("OK") { _, _ -> }

        val dialog = alerta.create()
        dialog.show ()

    }

}
