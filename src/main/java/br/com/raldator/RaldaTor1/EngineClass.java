/*
 * Small helpers for the app: a per-instance login flag, a network check, the private storage path,
 * a server address built from hex text, one-level folder creation under a base path, and a URL
 * download into a fixed file. Folder methods report "YES" or "NO"; criaPastaRaldaTor must succeed
 * before criaPastaCapas or criaPastaRevista, since each creates just one level.
 */
package br.com.raldator.RaldaTor1;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;

public class EngineClass { // pequenas funcoes
    
    /**
     * Login state lives only in this instance; it starts at 0 and setLogin moves it to 1, with no
     * way back to 0.
     */
    private int userLogin = 0;

    public int setLogin(){
        userLogin=1;
        return userLogin;
    }

    public int getLogin(){
        return userLogin;
    }

    public boolean isConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // A null active network means no connection; a network still connecting also counts as
        // connected.
        return (activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting());
    } // fim isConnected

    public String meuPath(Context context) {
        return context.getFilesDir().getAbsolutePath();
    }

    public String retornaServidor() {
        String link = "x68x74x74x70x3Ax2Fx2Fx77x77x77x2Ex65x75x72x6Fx62x65x73x74x2Ex63x6Fx6Dx2Ex62x72x2Fx45x75x72x6Fx44x69x67x69x74x61x6Cx2Fx45x75x72x6Fx52x65x61x64x65x72x2F";
        return converteHex2Str(link);
    }

    public String converteHex2Str (String hex){
        // Every 'x' is dropped before parsing, so "x41x42" becomes "4142", which decodes to bytes
        // 0x41, 0x42 and the string "AB".
        String limp = hex.replace("x","");// remove os separadores
        byte [] byteArray = EngineClass.hexStringToByteArray(limp);
        String out = new String(byteArray, StandardCharsets.UTF_8);
        return out;
    }

    public static byte[] hexStringToByteArray(String s) {
        int len = s.length();
        byte[] data = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            // Each pair of characters gives one byte with the first digit as the high nibble, so
            // "4A" gives (4 << 4) + 10 = 74.
            data[i / 2] = (byte) ((Character.digit(s.charAt(i), 16) << 4)
                    + Character.digit(s.charAt(i+1), 16));
        }
        return data;
    }



    public String checkRaldaTor(String caminho){
        String resultado="NO";
        File file = new File(caminho);
        if (file.exists()){
            resultado="YES";
        }
        return resultado;
    }

    public String criaPastaRaldaTor(String caminho){
        String resultado = "NO";
        String filename ="/RaldaTor";

        File pasta = new File(caminho + filename);

        if (pasta.exists() != true) {
            Boolean result = pasta.mkdir();
            if (result) {
                resultado = "YES";
            }
        } else {
            resultado = "YES";
        }
        return resultado;
    }// fim

    public String criaPastaCapas(String caminho){
        String resultado = "NO";
        String filename ="/RaldaTor/capas";
        File pasta = new File(caminho + filename);
        if (pasta.exists() != true) {
            // mkdir creates only the last path element, so this returns "NO" unless the RaldaTor
            // folder already exists; an existing capas folder counts as success.
            Boolean result = pasta.mkdir();
            if (result) {
                resultado = "YES";
            }
        } else {
            resultado = "YES";
        }
        return resultado;
    }// fim

    public String criaPastaRevista(String caminho, String sigla){
        String resultado = "NO";
        // The sigla becomes one folder name under RaldaTor, with the same one-level rule as
        // criaPastaCapas.
        String filename ="/RaldaTor/"+sigla;
        File pasta = new File(caminho + filename);
        if (pasta.exists() != true) {
            Boolean result = pasta.mkdir();
            if (result) {
                resultado = "YES";
            }
        } else {
            resultado = "YES";
        }
        return resultado;
    }// fim



    /**
     * Saves the body fetched from destino as caminho/RaldaTor.dat, overwriting any earlier file;
     * returns its absolute path on success and "NO" on any IOException.
     */
    public String downloadRaldaTorDat(String destino, String caminho, String extra) {
        String resultado = "NO";
        try {
            URLConnection con = new URL(destino).openConnection();

            // A length of -1 means the server sent none, which makes the loop below read until end
            // of stream.
            int length = con.getContentLength();
            DataInputStream dis = new DataInputStream(con.getInputStream());

            String filename ="/RaldaTor.dat";
            String path = caminho + filename;

            File file = new File(path);
            boolean completo = false;
            try {
                DataOutputStream fos = new DataOutputStream(new FileOutputStream(file));
                try {
                    byte[] buffer = new byte[8192];
                    long total = 0;
                    while (length < 0 || total < length) {
                        // With a known length each read is capped at the bytes still owed, e.g.
                        // length 10000 after 8192 read asks for at most 1808.
                        int max = length < 0 ? buffer.length : (int) Math.min(buffer.length, length - total);
                        int n = dis.read(buffer, 0, max);
                        if (n == -1) {
                            break;
                        }
                        fos.write(buffer, 0, n);
                        total += n;
                    }
                    // A stream ending before the announced length counts as failure, so the
                    // IOException path returns "NO".
                    if (length >= 0 && total < length) {
                        throw new EOFException();
                    }
                    fos.flush();
                    completo = true;
                } finally {
                    fos.close();
                }
            } finally {
                dis.close();
                // completo is set only after a full write and flush, so a partial download leaves
                // no RaldaTor.dat behind.
                if (!completo) {
                    file.delete();
                }
            }

            return file.getAbsolutePath();

        } catch (IOException e) {
            resultado="NO";
        }
        return resultado;
    }// fim downloadRaldaTorDat


}// fim EngineClass
