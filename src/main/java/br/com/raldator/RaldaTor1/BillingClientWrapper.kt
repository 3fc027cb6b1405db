/*
 * Wraps the Play Billing client for one in-app product, whose id is held in codigoRevista, and
 * reports results through OnPurchaseListener. Each public request goes through onConnected, which
 * starts a connection and then runs the request on a worker thread. A purchase flow ends in
 * onPurchasesUpdated, which passes each bought item to processPurchase. That method reports
 * success, then consumes the item if it is the codigoRevista product and acknowledges any other
 * unacknowledged item. restorePurchases lists owned in-app product ids and hands them to the
 * listener on the main thread.
 */
package br.com.raldator.RaldaTor1

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import java.util.concurrent.Executors

class BillingClientWrapper(context: Context) : PurchasesUpdatedListener {

    /**
     * Purchase and restore results go only here; while it is null those events are dropped.
     */
    var onPurchaseListener: OnPurchaseListener? = null
    /**
     * Product id that queryProducts looks up and that processPurchase compares against, so it must
     * be set before either runs.
     */
    var codigoRevista: String = ""
    // the store answers restorePurchases on a worker thread; its listeners touch views
    private val mainThread = Handler(Looper.getMainLooper())

    /**
     * Registers this wrapper as the PurchasesUpdatedListener, so every flow started by purchase
     * reports back through onPurchasesUpdated.
     */
    private val billingClient = BillingClient.newBuilder(context)
        .setListener(this)
        .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
        .setListener(this)
        .build()

    /**
     * Restore callbacks are posted to the main looper, while purchase callbacks are called from
     * the billing library's callback thread.
     */
    interface OnPurchaseListener {
        fun onPurchaseSuccess(purchase: Purchase?)
        fun onPurchaseFailure(error: Error)
        fun onRestoreSuccess(compras: String)
        fun onRestoreFailure()


    }

    interface OnQueryProductsListener {
        fun onSuccess(products: List<ProductDetails>)
        fun onFailure(error: Error)
    }

    /**
     * Carries the response code and debug message copied from a non-OK BillingResult.
     */
    class Error(val responseCode: Int, val debugMessage: String)

    /**
     * onConnected runs its block on a worker thread, so the flow is launched back on the
     * activity's UI thread.
     */
    fun purchase(activity: Activity, product: ProductDetails) {
        onConnected {
            activity.runOnUiThread {
                val productDetailsParamsList = listOf(
                    BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(product)
                        .build()
                )

                val billingFlowParams = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(productDetailsParamsList)
                    .build()

                // Launches the billing flow
                // Lança o fluxo de faturamento
                billingClient.launchBillingFlow(activity, billingFlowParams)
            }
        }
    }

    /**
     * The listener is called on the billing library's callback thread, not posted to the main
     * thread.
     */
    fun queryProducts(listener: OnQueryProductsListener) {
        val skusList : String = codigoRevista

        queryProductsForType(skusList, BillingClient.ProductType.INAPP) { billingResult, skuDetailsList ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                listener.onSuccess(skuDetailsList)
            } else {
                listener.onFailure(Error(billingResult.responseCode, billingResult.debugMessage))
            }
        }
    }

    /**
     * Builds a one-item product list whose id is skusList, with the product type set to INAPP.
     */
    private fun queryProductsForType(skusList: String, type: String, listener: ProductDetailsResponseListener) {
        onConnected {
            val productList = listOf(
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(skusList)
                    .setProductType(BillingClient.ProductType.INAPP)
                    .build()
            )
            val params = QueryProductDetailsParams.newBuilder().setProductList(productList)
            billingClient.queryProductDetailsAsync(params.build(), listener)
        }
    }

    /**
     * Every call starts its own connection, and the block is queued on a new single-thread
     * executor once setup reports back.
     */
    private fun onConnected(block: () -> Unit) {
        val billingClient = billingClient
        billingClient.startConnection(object  : BillingClientStateListener {

            override fun onBillingSetupFinished(billingResult: BillingResult) {
                // If billing setup is finished, we can begin querying.
                // Se a configuração de faturamento estiver concluída, podemos começar a consultar.
                Executors.newSingleThreadExecutor().execute {
                    block.invoke()
                }
                Thread.sleep(1000)
            }

            override fun onBillingServiceDisconnected() {
                // Try to restart the connection on the next request to
                // Tente reiniciar a conexão na próxima solicitação para
                // Google Play by calling the startConnection() method.
            }
        })
    }

    /**
     * With an OK code and a null list, success is reported with a null purchase; any other code,
     * user cancel included, reaches onPurchaseFailure with that code and message.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchaseList: MutableList<Purchase>?) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            if (purchaseList == null) {
                onPurchaseListener?.onPurchaseSuccess(null)
            } else {
                // Each purchase is handled separately, so a list of two items can produce two
                // success callbacks.
                for (purchase in purchaseList!!) {
                    processPurchase(purchase)
                }
            }
        } else {
            onPurchaseListener?.onPurchaseFailure(Error(billingResult.responseCode, billingResult.debugMessage))
        }
    }

    /**
     * Only PURCHASED items are handled; a pending purchase gives no callback here. Success is
     * reported before consuming or acknowledging, and the result of that later call is not passed
     * to the listener.
     */
    private fun processPurchase(purchase: Purchase) {
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            //Process the purchase.
            //Procesar la compra.


            //If necessary consume or acknowledge
            //Si es necesario consumir o reconocer
            onPurchaseListener?.onPurchaseSuccess(purchase)

            // Consuming the codigoRevista item lets it be bought again; other products are only
            // acknowledged, and only once.
            if(purchase.products.firstOrNull() == codigoRevista) {
                consumePurchase(purchase) { billingResult, _ ->
                    if(billingResult.responseCode == BillingClient.BillingResponseCode.OK){
                        //Handle successful consumption
                    }else {
                        //Handle consumption error
                    }
                }
            } else {
                if (!purchase.isAcknowledged) {
                    acknowledgePurchase(purchase) { billingResult ->
                        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                            //Handle successful acknowledged
                        } else {
                            //Handle acknowledgement error
                            //Manejar error de reconocimiento
                        }
                    }
                }
            }
        }
    }

    private fun handlePurchase(purchases: List<Purchase>) {
    }



    /**
     * Sends the purchase token on a fresh connection and forwards the result to callback.
     */
    private fun acknowledgePurchase(purchase: Purchase, callback: AcknowledgePurchaseResponseListener) {
        onConnected{
            val billingClient = billingClient
            val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
                .build()

            billingClient.acknowledgePurchase(acknowledgePurchaseParams) { billingResult ->
                callback.onAcknowledgePurchaseResponse(billingResult)
            }
        }
    }


    /**
     * Sends the purchase token on a fresh connection and forwards the result and token to
     * callback.
     */
    private fun consumePurchase(purchase: Purchase, callback: ConsumeResponseListener) {
        onConnected {
            val billingClient = billingClient
            val consumeParams =  ConsumeParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
                .build()



            billingClient.consumeAsync(consumeParams) { billingResult, purchaseToken ->
                callback.onConsumeResponse(billingResult, purchaseToken) }
        }
    }

    fun restorePurchases() {
        // Declared per call and captured by the query callback, so each restore starts from an
        // empty list.
        var resp : String = ""
        var arrayResp : Array<String> = arrayOf<String>()

    onConnected {
        val queryProductPurchases = billingClient.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.INAPP)
                .build(), { billingResult, productPurchases ->
            val cont = productPurchases.size

            if (cont > 0){

                // Takes the first product id of each purchase in order; other ids in a
                // multi-product purchase are skipped.
                for (produto in 0..cont - 1){
                    arrayResp +=  productPurchases[produto].products[0].toString()


                }
                // joinToString uses ", " by default, so purchases of products "a" and "b" give "a,
                // b".
                resp = arrayResp.joinToString( )

                mainThread.post { onPurchaseListener?.onRestoreSuccess(resp) }

            }else {
               // No owned in-app purchases, whatever the billing result code, is reported as a
               // restore failure.
               mainThread.post { onPurchaseListener?.onRestoreFailure() }
            }
        })
        }
    }
}
