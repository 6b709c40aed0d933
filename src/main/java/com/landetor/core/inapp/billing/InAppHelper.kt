/*
 * Wraps the Play Billing client in an injected singleton that keeps one state flow and one details
 * flow per known in-app or subscription SKU, fills them from the billing service, and writes owned
 * purchases to a purchases repository. The constructor builds those flows first and then connects.
 * Each successful connection queries SKU details and refreshes purchases; a failure or disconnect
 * retries on the main looper with a doubling delay. Purchases from refreshes and from
 * onPurchasesUpdated all pass through processPurchaseList, which checks signatures, consumes or
 * acknowledges, updates the SKU flows and logs revenue and analytics events. The UI reads the
 * flows and starts purchases with launchBillingFlow, which needs the SKU's details to have
 * arrived.
 */
package com.landetor.core.inapp.billing

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.acknowledgePurchase
import com.android.billingclient.api.consumePurchase
import com.android.billingclient.api.queryPurchasesAsync
import com.android.billingclient.api.querySkuDetails
import com.landetor.core.ads.ltv.AdsRevenueHelper
import com.landetor.core.events.AppEventsHelper
import com.landetor.core.firebase.FirebaseManager
import com.landetor.core.firebase.RemoteConfigHelper
import com.currencyconv.currencyconverter.CurrencyConversionHelper
import dagger.hilt.android.qualifiers.ApplicationContext
import db.PurchaseObject
import db.PurchasesRepository
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedList
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.math.min
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Acts as both the purchases listener given to the builder and the connection listener given to
 * startConnection, so every billing callback lands on this instance.
 */
@Singleton
class InAppHelper @Inject constructor(
    @ApplicationContext val context: Context,
    purchasesRepository: PurchasesRepository,
    fBaseManager: FirebaseManager,
    val remoteConfigHelper: RemoteConfigHelper,
    val currencyConversionHelper: CurrencyConversionHelper,
    val adsRevenueHelper: AdsRevenueHelper,
    val appEventsHelper: AppEventsHelper
) :
    PurchasesUpdatedListener, BillingClientStateListener {
    /**
     * Shared by all instances: the main-looper handler used for reconnect retries, the SKU arrays
     * that init reads once, and the repository and Firebase manager that init assigns.
     */
    companion object {
        private const val TAG = "InAppHelper"
        private val handler = Handler(Looper.getMainLooper())

        const val DURABLE_INAPPID = "lpr_buy_full_version"
        const val YEARLY_SUBSCRIPTION_LOW_PRICE_ID = ""
        const val YEARLY_SUBSCRIPTION_MIDDLE_PRICE_ID = ""
        const val YEARLY_SUBSCRIPTION_HIGH_PRICE_ID = ""
        const val MONTHLY_SUBSCRIPTION_LOW_PRICE_ID = ""
        const val MONTHLY_SUBSCRIPTION_MIDDLE_PRICE_ID = ""
        const val MONTHLY_SUBSCRIPTION_HIGH_PRICE_ID = ""
        /**
         * These nullable arrays are copied into the known* lists in init, and a null array yields
         * an empty list.
         */
        private var inappSKUs: Array<String>? = arrayOf(DURABLE_INAPPID)
        private var subscriptionSKUs: Array<String>? = arrayOf(
            YEARLY_SUBSCRIPTION_LOW_PRICE_ID,
            YEARLY_SUBSCRIPTION_MIDDLE_PRICE_ID,
            YEARLY_SUBSCRIPTION_HIGH_PRICE_ID,
            MONTHLY_SUBSCRIPTION_LOW_PRICE_ID,
            MONTHLY_SUBSCRIPTION_MIDDLE_PRICE_ID,
            MONTHLY_SUBSCRIPTION_HIGH_PRICE_ID
        )
        /**
         * SKUs listed here are consumed instead of acknowledged in processPurchaseList.
         */
        private var autoConsumeSKUs: Array<String>? = arrayOf()
        /**
         * Assigned in init from the injected repository. Because it is lateinit, reading it before
         * the first instance is built throws UninitializedPropertyAccessException.
         */
        internal lateinit var purchasesRepo: PurchasesRepository

        private lateinit var fireBaseManager: FirebaseManager
    }

    /**
     * Pending purchases read from the repository at the start of each processPurchaseList run,
     * before its deletes. setSkuStateFromPurchase uses this list to recognise a purchase that was
     * pending earlier and has now completed.
     */
    var previoslyPendingPurchasess: List<PurchaseObject> = arrayListOf()
    /**
     * Record last passed to logRevenueForSpecigicSku; getSubsPriceInUSD reads its currency and
     * micros amount.
     */
    var inappDetailBought:InappDetailData = InappDetailData("","","","",0)
    /**
     * Filled with price, currency and micros from SKU details responses. Its subsId decides which
     * purchased SKU logs revenue in setSkuStateFromPurchase.
     */
    var inAppDetailDurable: InappDetailData = InappDetailData(DURABLE_INAPPID,"","","",0)


    /**
     * Delay before the next attempt to reconnect the billing client. It is doubled
     * after every retry, up to 15 minutes.
     */
    private var reconnectMilliseconds = 1000L

    /**
     * The possible state of any SKU. It may be purchased already or not,
     * it may be pending, or it may be purchased but not acknowledged yet.
     */
    enum class SkuState {
        /** SKU_STATE_UNPURCHASED - SKU is not purchased */
        SKU_STATE_UNPURCHASED,

        /** SKU_STATE_PENDING - Purchased but pending payment */
        SKU_STATE_PENDING,

        /** SKU_STATE_PURCHASED - Purchased SKU, not ackd yet */
        SKU_STATE_PURCHASED,

        /** SKU_STATE_PURCHASED_AND_ACKNOWLEDGED - Purchased SKU and ackd */
        SKU_STATE_PURCHASED_AND_ACKNOWLEDGED
    }

    /** The minimum interval between Sku detail queries is 4 hrs */
    private val FOURHOURS = 4 * 60 * 60 * 1000L
    /**
     * Starts at minus four hours, so elapsedRealtime minus this value exceeds FOURHOURS
     * (14,400,000 ms) and the first collector of a details flow triggers a query.
     */
    private var skuDetailsResponseTime = -FOURHOURS

    // SKU Details are in this map.
    private val skuStateMap = HashMap<String, MutableStateFlow<SkuState>>()
    /**
     * Both maps get one entry per known SKU in init, and nothing is added later. Lookups for any
     * other SKU return null, and the !! accessors below throw NullPointerException for them.
     */
    private val skuDetailsMap = HashMap<String, MutableStateFlow<SkuDetails?>>()
    /**
     * Keeps consumePurchase from consuming the same purchase twice while a consume call is
     * suspended.
     */
    private val purchaseConsumptionInProcess = HashSet<Purchase>()
    /**
     * One extra buffer slot lets the non-suspending tryEmit hand SKUs to a subscriber that is
     * still busy. With no subscribers, an emission is dropped.
     */
    private val newPurchaseFlow = MutableSharedFlow<List<String>>(extraBufferCapacity = 1)
    /**
     * Has no buffer, so consumePurchase emits to it from its own coroutine with the suspending
     * emit.
     */
    internal val purchaseConsumedFlow = MutableSharedFlow<List<String>>()
    /**
     * Set true when launchBillingFlow gets an OK launch, and back to false 500 ms after
     * onPurchasesUpdated. onResume skips refreshing while it is true.
     */
    private val billingFlowInProcess = MutableStateFlow(false)
    /**
     * Divisor that turns priceAmountMicros into an amount in the SKU's currency.
     */
    private val million = 1000000.0
    private val billingClient: BillingClient

    /**
     * Save list of known Inapp & subscriptions IDs and auto consume items
     */
    private val knownInappSKUs: List<String>
    private val knownSubscriptionSKUs: List<String>
    /**
     * Filled from autoConsumeSKUs in init and only read afterwards.
     */
    private val knownAutoConsumeSKUs: MutableSet<String> = HashSet()

    //Purchase History Status
    val isUserPremium: LiveData<Boolean>

    /**
     * Connect to billing services as soon as this helper is created
     */
    init {
        // Timber.tag applies only to the next logging call, which is the line below.
        Timber.tag(javaClass.simpleName)
        Timber.i("********************************Initializing new object")

        // A null array becomes an empty list, so later loops over these lists simply do nothing.
        knownInappSKUs = inappSKUs?.toList() ?: arrayListOf()
        knownSubscriptionSKUs =
            subscriptionSKUs?.toList()
                ?: arrayListOf()
        autoConsumeSKUs?.let { knownAutoConsumeSKUs.addAll(it) }
        // The flows must exist before startConnection, because the connection callback queries
        // details and purchases whose results are written into these maps.
        initializeFlows()

        // enablePendingPurchases lets the service return purchases in the PENDING state, which
        // setSkuStateFromPurchase maps to SKU_STATE_PENDING.
        billingClient =
            BillingClient.newBuilder(context).setListener(this).enablePendingPurchases().build()
        billingClient.startConnection(this)
        purchasesRepo = purchasesRepository
        fireBaseManager = fBaseManager

        // True once the repository's purchased-items list is non-empty. processPurchaseList
        // deletes and re-inserts rows, and that can change this value.
        isUserPremium = purchasesRepo.getAllPurchasedItems().map { it.isNotEmpty() }

    }

    /**
     * Billing client callback when client is connected and setup is finished
     *
     * We query Sku details again and again here if required
     *
     * @see BillingClientStateListener.onBillingSetupFinished
     */
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        val responseCode = billingResult.responseCode
        val debugMessage = billingResult.debugMessage
        Log.d(TAG, "onBillingSetupFinished: $responseCode $debugMessage")
        if (responseCode == BillingClient.BillingResponseCode.OK) {
            // The billing client is ready. You can query purchases here.
            // This doesn't mean that your app is set up correctly in the console -- it just
            // means that you have a connection to the Billing service.
            reconnectMilliseconds = 1000L
            // Runs the details query and then the purchase refresh in sequence on one GlobalScope
            // coroutine, since both suspend.
            GlobalScope.launch {
                querySkuDetailsAsync()
                refreshPurchases()
            }
        } else {
            // A setup failure takes the same retry path as a disconnect.
            retryBillingServiceConnectionWithExponentialBackoff()
        }
    }

    /**
     * This is called when billing client is disconnected with server
     * Retry connection with exponential backoff
     */
    override fun onBillingServiceDisconnected() {
        retryBillingServiceConnectionWithExponentialBackoff()
    }

    private fun retryBillingServiceConnectionWithExponentialBackoff() {
        // The retry is posted on the main-looper handler and uses the delay as it stands before
        // the doubling below.
        handler.postDelayed(
            { billingClient.startConnection(this@InAppHelper) },
            reconnectMilliseconds
        )
        // Example: successive retries wait 1 s, 2 s, 4 s and so on up to 512 s. The next doubling
        // gives 1,024,000 ms, which is capped to 900,000 ms (15 minutes) and stays there until a
        // successful setup resets it.
        reconnectMilliseconds = min(reconnectMilliseconds * 2, 15L * 60L * 1000L)
    }

    /**
     * This takes in a SKU list and creates a map for that SKU to state -> skuDetails
     * and skuDetails flows.
     */
    private fun addSkuFlows(skuList: List<String>) {
        // Each SKU gets a state flow starting at unpurchased and a details flow starting at null.
        // Calling this twice for one SKU would replace its flows in the maps.
        for (sku in skuList) {
            val skuState = MutableStateFlow(SkuState.SKU_STATE_UNPURCHASED)
            val details = MutableStateFlow<SkuDetails?>(null)
            // subscriptionCount becomes a true/false stream, and distinctUntilChanged makes the
            // check run only when the first collector arrives after a time with none, not for
            // every extra collector.
            details.subscriptionCount
                .map { count -> count > 0 }
                .distinctUntilChanged()
                .onEach { hasSubscribers ->
                    if (hasSubscribers) {
                        // Requeries only if the last successful response is older than four hours,
                        // or if the last response failed, because onSkuDetailsResponse then resets
                        // the time to minus four hours. The time is stamped before the query so
                        // that collectors arriving meanwhile do not start another query.
                        if (SystemClock.elapsedRealtime() - skuDetailsResponseTime > FOURHOURS) {
                            skuDetailsResponseTime = SystemClock.elapsedRealtime()
                            Log.v(TAG, "Skus not fresh, requerying")
                            querySkuDetailsAsync()
                        }
                    }
                }.launchIn(GlobalScope)
            skuStateMap[sku] = skuState
            skuDetailsMap[sku] = details
        }
    }

    /**
     * Create flows as required
     */
    private fun initializeFlows() {
        addSkuFlows(knownInappSKUs)
        addSkuFlows(knownSubscriptionSKUs)
    }

    /**
     * New purchase flow. The subscribers get the list of SKUS for new
     * purchases. This only works if WE make a purchase.
     */
    fun getNewPurchases(): SharedFlow<List<String>> = newPurchaseFlow.asSharedFlow()

    /**
     * Consumed purchases flow. The subscribers get a list of SKUs for consumed
     * purchases. This only works for SKUs that WE consume.
     */
    fun getConsumedPurchases(): SharedFlow<List<String>> = purchaseConsumedFlow.asSharedFlow()

    /**
     * Says whether the user has purchased this SKU or not
     */
    fun isPurchased(sku: String) = skuStateMap[sku]!!.map { skuState -> skuState == SkuState.SKU_STATE_PURCHASED_AND_ACKNOWLEDGED }

    /**
     * Says whether we can purchase this SKU. SKU must not be purchased yet and its details
     * must have been received from google billing
     */
    fun canPurchase(sku: String) = skuStateMap[sku]!!.combine(skuDetailsMap[sku]!!) { skuState, skuDetails ->
        skuState == SkuState.SKU_STATE_UNPURCHASED && skuDetails != null
    }

    /**
     * SKU title, SKU price and SKU description for UI
     */
    fun getSkuTitle(sku: String) = skuDetailsMap[sku]!!.mapNotNull { skuDetails -> skuDetails?.title }
    /**
     * Like getSkuTitle, these drop the initial null, so collectors see nothing until details
     * arrive, and they throw for an SKU that is not in the map.
     */
    fun getSkuPrice(sku: String) = skuDetailsMap[sku]!!.mapNotNull { skuDetails -> skuDetails?.price }
    fun getSkuDescription(sku: String) = skuDetailsMap[sku]!!.mapNotNull { skuDetails -> skuDetails?.description }

    /**
     * Receives the result from [.querySkuDetailsAsync]}.
     *
     *
     * Store the SKU details and post them in the [.skuDetailsMap]. This allows other
     * parts of the app to use the [SkuDetails] to show SKU information and make purchases.
     */
    private fun onSkuDetailsResponse(
        billingResult: BillingResult,
        skuDetailsList: List<SkuDetails>?
    ) {
        val responseCode = billingResult.responseCode
        val debugMessage = billingResult.debugMessage
        when (responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                // An OK response with no details leaves every details flow unchanged but still
                // stamps the success time below.
                if (skuDetailsList.isNullOrEmpty()) {
                    Timber.e(
                        "onSkuDetailsResponse: " +
                                "Found null or empty SkuDetails. " +
                                "Check to see if the SKUs you requested are correctly published " +
                                "in the Google Play Console."
                    )
                } else {
                    for (skuDetails in skuDetailsList) {
                        val sku = skuDetails.sku
                        // Details for SKUs not in the map are logged and not stored.
                        val skuDetailsMutableStateFlow = skuDetailsMap.get(sku)
                        if (null != skuDetailsMutableStateFlow) {
                            // tryEmit on a MutableStateFlow always succeeds and replaces the
                            // value. It also turns canPurchase true for an SKU that is still
                            // unpurchased.
                            skuDetailsMutableStateFlow.tryEmit(skuDetails)
                        } else {
                            Timber.e("Unknown sku: $sku")
                        }
                        Timber.i("sku sku---> "+skuDetails.sku)
                        Timber.i("sku title---> "+skuDetails.title)
                        Timber.i("sku description---> "+skuDetails.description)
                        Timber.i("sku price---> "+skuDetails.price)
                        // Each returned entry is copied into inAppDetailDurable, so that record
                        // holds the price data of the last entry in the list.
                        setInappDetailInformation(inAppDetailDurable, skuDetails)

                    }
                }
            }
            // Service and configuration failures are only logged. The timestamp reset below makes
            // the next new collector requery.
            BillingClient.BillingResponseCode.SERVICE_DISCONNECTED,
            BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE,
            BillingClient.BillingResponseCode.BILLING_UNAVAILABLE,
            BillingClient.BillingResponseCode.ITEM_UNAVAILABLE,
            BillingClient.BillingResponseCode.DEVELOPER_ERROR,
            BillingClient.BillingResponseCode.ERROR -> Timber.e(
                "onSkuDetailsResponse: $responseCode $debugMessage"
            )
            BillingClient.BillingResponseCode.USER_CANCELED -> Timber.i(
                "onSkuDetailsResponse: $responseCode $debugMessage"
            )
            // These response codes are not expected.
            BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED,
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED,
            BillingClient.BillingResponseCode.ITEM_NOT_OWNED ->
                Log.wtf(TAG, "onSkuDetailsResponse: $responseCode $debugMessage")
            else ->
                Log.wtf(TAG, "onSkuDetailsResponse: $responseCode $debugMessage")
        }
        // To avoid repeated requerying, we maintain time stamp
        if (responseCode == BillingClient.BillingResponseCode.OK) {
            // Stamping the success time suppresses requeries for four hours. For example, a
            // success at 1,000,000 ms blocks requeries until elapsedRealtime passes 15,400,000 ms.
            skuDetailsResponseTime = SystemClock.elapsedRealtime()
        } else {
            // Any non-OK code makes the next freshness check in addSkuFlows pass at once.
            skuDetailsResponseTime = -FOURHOURS
        }
    }

    private fun setInappDetailInformation(inappDetailData: InappDetailData, skuDetails: SkuDetails) {
        // priceAmountMicros is the price times one million, so 4,990,000 micros gives 4.99 and the
        // string "4.99". The amount stays in the SKU's own currency here.
        val priceValueInUSD = skuDetails.priceAmountMicros/million
        val priceInUSDStr = String.format("%.2f", priceValueInUSD);
        inappDetailData.revenue = priceInUSDStr
        // The raw micros are kept as well, and getSubsPriceInUSD passes them to the currency
        // conversion.
        inappDetailData.revenueValue = skuDetails.priceAmountMicros
        inappDetailData.currency = skuDetails.priceCurrencyCode
        inappDetailData.price = skuDetails.price
    }

    private suspend fun querySkuDetailsAsync() {
        // With no in-app SKUs nothing is queried and onSkuDetailsResponse is not called, so the
        // timestamp does not change.
        if (knownInappSKUs.isNotEmpty()) {
            val skuDetailsParams = SkuDetailsParams.newBuilder()
                .setType(BillingClient.SkuType.INAPP)
                .setSkusList(knownInappSKUs)
                .build()

            // Uses the suspending querySkuDetails extension; only the INAPP type is requested.
            val res = billingClient.querySkuDetails(skuDetailsParams)
            onSkuDetailsResponse(res.billingResult,res.skuDetailsList)

        }
    }

    /**
     * Queries the current in-app purchases and subscriptions and passes each list
     * to [.processPurchaseList].
     */
    suspend fun refreshPurchases() {
        Log.d(TAG, "Refreshing purchases.")
        // In-app purchases are queried first, then subscriptions. A failed query is logged and the
        // other query is still processed.
        val res = billingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP)
        val billingResult = res.billingResult
        val responseCode = billingResult.responseCode
        val debugMessage = billingResult.debugMessage
        if (responseCode != BillingClient.BillingResponseCode.OK) {
            Timber.e(
                    "Problem getting purchases: $debugMessage"
            )
        } else {
            Timber.e("refreshPurchases for inapps--> ")
            // processPurchaseList launches its own coroutine, so refreshPurchases can return
            // before the repository and flows are updated.
            processPurchaseList(res.purchasesList, knownInappSKUs)
        }
        val res1 = billingClient.queryPurchasesAsync(BillingClient.SkuType.SUBS)

        val billingResult1 = res1.billingResult
        val responseCode1 = billingResult1.responseCode
        val debugMessage1 = billingResult1.debugMessage
        if (responseCode1 != BillingClient.BillingResponseCode.OK) {
            Timber.e(
                    "Problem getting subscriptions: $debugMessage1"
            )
        } else {
            Timber.e("refreshPurchases for SUBS--> ")
            processPurchaseList(res1.purchasesList, knownSubscriptionSKUs)
        }
        Log.d(TAG, "Refreshing purchases finished.")
    }

    /**
     * Returns the purchases of the given type that contain any of the supplied SKUs.
     */
    private suspend fun getPurchases(skus: Array<String>, skuType: String): List<Purchase> {
        val res = billingClient.queryPurchasesAsync(skuType)
        val gotPurchases: MutableList<Purchase> = LinkedList()
        val billingResult = res.billingResult
        val responseCode = billingResult.responseCode
        val debugMessage = billingResult.debugMessage
        if (responseCode != BillingClient.BillingResponseCode.OK) {
            Timber.e("Problem getting purchases: $debugMessage")
        } else {
            val purchasesList = res.purchasesList
            // A purchase is added once for each requested SKU it contains.
            for (purchase in purchasesList) {
                for (sku in skus) {
                    for (skuInPurchase in purchase.skus) {
                        if (skuInPurchase == sku) {
                            gotPurchases.add(purchase)
                        }
                    }
                }
            }
        }
        // A failed query returns an empty list, which launchBillingFlow treats as having no
        // subscription to replace.
        return gotPurchases
    }

    /**
     * User can consume purchases using this function
     */
    suspend fun consumeInappPurchase(sku: String) {
        // Query for purchases.
        val res = billingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP)

        val billingResult = res.billingResult
        val purchasesList = res.purchasesList
        val responseCode = billingResult.responseCode
        val debugMessage = billingResult.debugMessage
        if (responseCode == BillingClient.BillingResponseCode.OK) {
            for (purchase in purchasesList) {
                // Find the purchase that needs to be consumed
                for (skuInPurchase in purchase.skus) {
                    if (skuInPurchase == sku) {
                        // Consume the item.
                        consumePurchase(purchase)
                        // Only the first purchase holding the SKU is consumed, and returning here
                        // skips the not-found log.
                        return
                    }
                }
            }
        } else {
            Timber.e("Problem getting purchases: $debugMessage")
        }
        // Reached when the query fails or when no purchase contains the SKU.
        Timber.e("Unable to consume SKU: $sku Sku not found.")
    }

    /**
     * Stores the given purchases and updates the SKU states from them. Valid purchases
     * are consumed when auto-consumable, otherwise acknowledged if not yet acknowledged.
     * Any SKU in `skusToUpdate` that is not found among the purchases is marked as unpurchased.
     * A null `skusToUpdate` means the purchases come from the purchase flow.
     */
    private fun processPurchaseList(
        purchases: List<Purchase>?, skusToUpdate: List<String>?
    ) {
        // All work runs in a GlobalScope coroutine so that repository calls and
        // acknowledgePurchase can suspend. Callers get no completion signal.
        GlobalScope.launch {
            // Pending items are read before the deletes below. Otherwise the rows for skusToUpdate
            // would already be gone, and a purchase that was pending could not be recognised as
            // newly completed.
            previoslyPendingPurchasess = purchasesRepo.getAllPendingItemsList()
            // On a refresh, each known SKU's row is removed, and only purchases returned now are
            // reinserted by setSkuStateFromPurchase, so the repository matches the query. From the
            // purchase flow (null list), no rows are removed.
            if (null != skusToUpdate) {
                for (sku in skusToUpdate) {
                    purchasesRepo.deletePurchaseWithSku(sku)
                }
            }

            val purchasedSkus = HashSet<String>()
            if (null == purchases) {
                Log.d(TAG, "Empty purchase list.")
            } else {
                purchases_loop@ for (purchase in purchases) {
                    for (sku in purchase.skus) {
                        if (null == skuStateMap[sku]) {
                            Timber.e(
                                "Unknown SKU " + sku + ". Check to make sure SKU matches SKUS"
                                        + " in the Play developer console."
                            )
                            // This continue skips only the unknown SKU; the purchase itself is
                            // still processed.
                            continue
                        }
                        // A SKU counts as present even if its purchase is pending or later fails
                        // the signature check, so the final loop does not reset it to unpurchased.
                        purchasedSkus.add(sku)
                    }
                    // Global check to make sure all purchases are signed correctly.
                    // This check is best performed on your server.
                    val purchaseState = purchase.purchaseState
                    if (purchaseState == Purchase.PurchaseState.PURCHASED) {
                        // A purchase that fails the signature check gets no state change, no
                        // storage and no events.
                        if (!isSignatureValid(purchase)) {
                            Timber.e(
                                "Invalid signature. Check to make sure your " +
                                        "public key is correct."
                            )
                            continue
                        }
                        // A null skusToUpdate marks the purchase as coming from the purchase flow,
                        // which lets its events be logged.
                        setSkuStateFromPurchase(purchase, skusToUpdate == null)
                        var isConsumable = false
                        // Example: for SKUs [A, B] where only A is auto-consumable, the flag is
                        // set on A and then cleared at B, so the purchase is acknowledged instead
                        // of consumed.
                        for (sku in purchase.skus) {
                            if (knownAutoConsumeSKUs.contains(sku)) {
                                isConsumable = true
                            } else {
                                if (isConsumable) {
                                    Timber.e(
                                        "Purchase cannot contain a mixture of consumable" + "and non-consumable items: " + purchase.skus
                                    )
                                    isConsumable = false
                                    break
                                }
                            }
                        }
                        // All skus should be consumable or non-consumable. Doesn't matter which one
                        // we check.
                        if (isConsumable) {
                            // Consumed purchases are not acknowledged. A successful consume resets
                            // their SKU states to unpurchased.
                            consumePurchase(purchase)
                            newPurchaseFlow.tryEmit(purchase.skus)
                            continue
                        }

                        // An already acknowledged purchase needs nothing more: its state was set
                        // above, and no new-purchase event is emitted for it.
                        if (!purchase.isAcknowledged) {
                            val acknowledgePurchaseParams =
                                AcknowledgePurchaseParams.newBuilder()
                                    .setPurchaseToken(purchase.purchaseToken)
                                    .build()
                            val ackPurchaseResult =
                                billingClient.acknowledgePurchase(acknowledgePurchaseParams)
                            if (ackPurchaseResult.responseCode
                                != BillingClient.BillingResponseCode.OK
                            ) {
                                Timber.e(
                                    "Error acknowledging purchase: " + purchase
                                        .skus
                                        .toString()
                                )
                            } else {
                                // purchase acknowledged
                                for (sku in purchase.skus) {
                                    // Success moves each SKU to PURCHASED_AND_ACKNOWLEDGED, the
                                    // only state isPurchased reports as true. On failure the SKUs
                                    // stay PURCHASED, and the next refresh tries to acknowledge
                                    // again because isAcknowledged is still false.
                                    setSkuState(sku, SkuState.SKU_STATE_PURCHASED_AND_ACKNOWLEDGED)
                                }
                            }
                            // Sku is acknowledged now. EMIT!
                            newPurchaseFlow.tryEmit(purchase.skus)
                        }
                    } else {
                        // Pending and unspecified purchases only update state and storage.
                        setSkuStateFromPurchase(purchase, skusToUpdate == null)
                    }
                }
            }
            // Finally, let's convert all owned skus to unowned where appropriate.
            if (skusToUpdate != null) {
                for (sku in skusToUpdate) {
                    if (!purchasedSkus.contains(sku)) {
                        // A known SKU of this type that the query no longer returned goes back to
                        // unpurchased.
                        setSkuState(sku, SkuState.SKU_STATE_UNPURCHASED)
                    }
                }
            }

        }
    }


    /**
     * Verifies that the purchase was signed correctly for this developer's public key.
     */
    private fun isSignatureValid(purchase: Purchase): Boolean {
        return Security.verifyPurchase(purchase.originalJson, purchase.signature)
    }

    /**
     * Calls through to the Billing Library and makes a consumption request. If successful, it will
     * emit the consumed item as part of the purchaseConsumedFlow.
     */
    private suspend fun consumePurchase(purchase: Purchase) {
        // A purchase that is already being consumed is ignored, so a refresh and a direct
        // consumeInappPurchase call do not both send a consume request for it.
        if (purchaseConsumptionInProcess.contains(purchase)) {
            // We've already beaten you here.
            return
        }
        purchaseConsumptionInProcess.add(purchase)
        val consumeParams =
            ConsumeParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
                .build()
        val consumeResult = billingClient.consumePurchase(consumeParams)
        // The marker is removed whatever the result, so a failed consume can be tried again.
        purchaseConsumptionInProcess.remove(purchase)
        if (consumeResult.billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            Log.d(TAG, "Consumption successful. Emitting sku.")
            // The suspending emit on this unbuffered flow waits for subscribers, so it runs in its
            // own coroutine instead of holding up the consume path.
            GlobalScope.launch {
                purchaseConsumedFlow.emit(purchase.skus)
            }
            for (sku in purchase.skus) {
                // Back to unpurchased, so the SKU can be bought again, and canPurchase turns true
                // while its details are loaded.
                setSkuState(sku, SkuState.SKU_STATE_UNPURCHASED)
            }
        } else {
            Timber.e(
                "Error while consuming: "
                        + consumeResult.billingResult.debugMessage
            )
        }
        // Done consuming.
    }

    /**
     * Call this to initiate a purchase flow. It will present the Google dialog box for processing.
     *  Call this from your Activity.
     */
    fun launchBillingFlow(activity: Activity?, sku: String, vararg upgradeSkusVarargs: String) {
        // Details must already have been loaded by querySkuDetailsAsync; otherwise the call only
        // logs.
        val skuDetailsObj = skuDetailsMap[sku]?.value
        if (null != skuDetailsObj) {

            val billingFlowParamsBuilder =
                BillingFlowParams.newBuilder()
            billingFlowParamsBuilder.setSkuDetails(skuDetailsObj)
            // The extra SKUs name owned subscriptions that this purchase may replace.
            val extraSkus = upgradeSkusVarargs.toList()
            GlobalScope.launch {

                val gotPurchases =
                    getPurchases(extraSkus.toTypedArray(), BillingClient.SkuType.SUBS)
                // Exactly one owned matching subscription turns this into a replacement of that
                // subscription. Zero matches give a plain purchase, and two or more are logged and
                // also launched as a plain purchase.
                when (gotPurchases.size) {
                    0 -> {
                    }
                    1 -> {
                        val skuPurchase = gotPurchases.iterator().next()
                        val updateParams =
                            BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                                .setOldSkuPurchaseToken(skuPurchase.purchaseToken)
                                .build()
                        billingFlowParamsBuilder.setSubscriptionUpdateParams(updateParams)
                    }
                    else -> {
                        // Replacing more than one SKU at a time isn't possible.
                        Timber.e(
                            gotPurchases.size.toString()
                                    + " subscriptions subscribed to. Upgrade not possible."
                        )
                    }
                }
                // activity!! throws NullPointerException inside the coroutine if no activity was
                // given. The outcome of the purchase arrives later through onPurchasesUpdated.
                val response = billingClient.launchBillingFlow(activity!!, billingFlowParamsBuilder.build())
                if (response.responseCode == BillingClient.BillingResponseCode.OK) {
                    // Marking the flow as in progress makes onResume skip refreshing until
                    // onPurchasesUpdated clears the flag.
                    billingFlowInProcess.emit(true)
                } else {
                    Timber.e("Billing failed: + " + response.debugMessage)
                }
            }

        } else {
            Timber.e("SkuDetails not found for: $sku")
        }
    }

    /**
     * Emits true while a billing flow launched by [launchBillingFlow] is in progress.
     */
    fun getBillingFlowInProcess(): Flow<Boolean> {
        // Read-only view; collectors receive the current value first.
        return billingFlowInProcess.asStateFlow()
    }

    // PurchasesUpdatedListener
    override fun onPurchasesUpdated(billingResult: BillingResult, list: List<Purchase>?) {
        // The flag is cleared 500 ms later on a separate coroutine, so an onResume that runs right
        // as the dialog closes still sees it set.
        GlobalScope.launch {
            delay(500)
            billingFlowInProcess.emit(false)
        }
        val responseCode = billingResult.responseCode

        when (responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                if (list != null) {
                    // Passing null for skusToUpdate marks these as purchase-flow results, so
                    // nothing is deleted and events may be logged.
                    processPurchaseList(list, null)
                } else {
                    Log.d(TAG, "Null Purchase List Returned from OK response!")
                }
            }
            BillingClient.BillingResponseCode.USER_CANCELED -> {
                Timber.i("onPurchasesUpdated: User canceled the purchase")
            }
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                Timber.i("onPurchasesUpdated: The user already owns this item")
            }
            BillingClient.BillingResponseCode.DEVELOPER_ERROR -> {
                Timber.e(
                    "onPurchasesUpdated: Developer error means that Google Play " +
                            "does not recognize the configuration. If you are just getting started, " +
                            "make sure you have configured the application correctly in the " +
                            "Google Play Console. The SKU product ID must match and the APK you " +
                            "are using must be signed with release keys."
                )
            }
            else -> {
                Log.d(
                    TAG,
                    "BillingResult [" + billingResult.responseCode + "]: " + billingResult.debugMessage
                )
            }
        }
    }

    private fun setSkuStateFromPurchase(purchase: Purchase, fromPurchaseFlow: Boolean) {
        // Storage and event logging run in a coroutine, while the state updates below run at once
        // on the caller's thread without waiting for it.
        GlobalScope.launch {
            for (purchaseSku in purchase.skus) {
                // Writes one row per SKU with the purchase time and state. Rows were deleted
                // beforehand only on a refresh.
                purchasesRepo.insert(PurchaseObject(purchaseSku,purchase.purchaseTime,purchase.purchaseState))

                val isRealTimePurchased = purchase.purchaseState == Purchase.PurchaseState.PURCHASED

                val isNewProceesedPendingPurchase = previoslyPendingPurchasess.find { it.skuID == purchaseSku }
                // Events are sent only for a purchased SKU that came from the purchase flow or was
                // pending at the last repository read. For example, a refresh that finds a
                // once-pending SKU now PURCHASED logs it, while a refresh of an old purchase does
                // not.
                val canSendEvents = (null != isNewProceesedPendingPurchase || fromPurchaseFlow) && isRealTimePurchased

                    // Only the SKU matching inAppDetailDurable logs revenue and in_app_bought;
                    // every qualifying SKU logs in_app_purchase_completed.
                    if (inAppDetailDurable.subsId.equals(purchaseSku)){
                        if (canSendEvents){
                            logRevenueForSpecigicSku(inAppDetailDurable)
                            appEventsHelper.logEvent(listOf(AppEventsHelper.AnalyticsType.Firebase, AppEventsHelper.AnalyticsType.AppsFlyer),false,"in_app_bought")
                        }
                    }

                if (canSendEvents){
                    appEventsHelper.logEvent(listOf(AppEventsHelper.AnalyticsType.Firebase, AppEventsHelper.AnalyticsType.AppsFlyer),false,"in_app_purchase_completed")
                }
            }
        }

        for (purchaseSku in purchase.skus) {
            val skuStateFlow = skuStateMap[purchaseSku]
            if (null == skuStateFlow) {
                Timber.e(
                    "Unknown SKU " + purchaseSku
                            + ". Check to make sure SKU matches SKUS in the Play developer console."
                )
                continue
            }
            when (purchase.purchaseState) {
                Purchase.PurchaseState.PENDING -> skuStateFlow.tryEmit(SkuState.SKU_STATE_PENDING)
                Purchase.PurchaseState.UNSPECIFIED_STATE -> skuStateFlow.tryEmit(SkuState.SKU_STATE_UNPURCHASED)
                // An unacknowledged purchase is set to PURCHASED, which isPurchased does not count
                // as bought.
                Purchase.PurchaseState.PURCHASED -> if (purchase.isAcknowledged) {
                    skuStateFlow.tryEmit(SkuState.SKU_STATE_PURCHASED_AND_ACKNOWLEDGED)
                } else {
                    skuStateFlow.tryEmit(SkuState.SKU_STATE_PURCHASED)
                }
                else -> Timber.e("Purchase in unknown state: " + purchase.purchaseState)
            }
        }
    }
    /**
     * Stores the record so that getSubsPriceInUSD reads it, then hands the converted amount to the
     * ads revenue helper.
     */
    internal fun logRevenueForSpecigicSku(inappDetail: InappDetailData){
        inappDetailBought = inappDetail

        val revenue = getSubsPriceInUSD()

        adsRevenueHelper.setTotalRevenueForUser(revenue)
    }

    private fun getSubsPriceInUSD(): Double {
        // revenueValue holds priceAmountMicros, so the micros amount, not the formatted price,
        // goes to the conversion along with the currency code.
        return convertRevenueToUSD(inappDetailBought.currency,inappDetailBought.revenueValue.toDouble())
    }

    /**
     * Unlike setSkuStateFromPurchase, this sets a fixed state and touches neither the repository
     * nor events.
     */
    private fun setSkuState(sku: String, newSkuState: SkuState) {
        val skuStateFlow = skuStateMap[sku]
        if (null != skuStateFlow) {
            skuStateFlow.tryEmit(newSkuState)
        } else {
            Timber.e(
                ("Unknown SKU $sku. Check to make sure SKU matches SKUS in the Play developer console.")
            )
        }
    }


    /**
     * Refreshes the purchases when no billing flow is in progress and the billing
     * client is ready. Call this from onResume.
     */
    fun onResume() {
        Timber.v("on resume called")
        // isReady avoids querying a client that is not connected, and a running billing flow is
        // left to report through onPurchasesUpdated.
        if (!billingFlowInProcess.value && billingClient.isReady) {
            GlobalScope.launch {
                refreshPurchases()
            }
        }
    }


    /**
     * Returns the formatted price copied from SKU details; until a details response arrives, it is
     * the value inAppDetailDurable was built with.
     */
    fun getDurrablePrice(): String{
        return inAppDetailDurable.price
    }

    fun getMonthlySubsPrice(): String{
        return ""
    }

    fun getYearlySubsPrice(): String{
        return ""
    }

    private fun convertRevenueToUSD(currencyCode: String, revenue: Double):Double{
        return currencyConversionHelper.GetRevenueInUSD(currencyCode,revenue)
    }

    fun logMonthlyClicked(){
        // These click events pass true to logEvent, while the purchase events in
        // setSkuStateFromPurchase pass false.
        appEventsHelper.logEvent(listOf(AppEventsHelper.AnalyticsType.Firebase, AppEventsHelper.AnalyticsType.AppsFlyer),true,"go_vip_sub_month_cl")
    }

    fun logYearlyClicked(){
        appEventsHelper.logEvent(listOf(AppEventsHelper.AnalyticsType.Firebase, AppEventsHelper.AnalyticsType.AppsFlyer),true,"go_vip_sub_year_cl")
    }

    /**
     * Returns the live object, so later details responses change the fields the caller holds.
     */
    fun returnDurableDetailClicked():InappDetailData {
        return inAppDetailDurable
    }

    fun returnSubscriptionMonthlyDetailClicked():InappDetailData {

        return inAppDetailDurable
    }

    fun returnSubscriptionYearlyDetailClicked():InappDetailData {

        return inAppDetailDurable
    }

}
