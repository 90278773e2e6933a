/*
 * Lets the user pick a reason from a list and hands it back to the caller as an activity result.
 * With request code TYPE_SEND it hides the tag view and loads the reasons for the given order from
 * the server, returning both the chosen description and its code. With any other code it shows a
 * local string array and returns only the description. The adapter holds the selection, and the
 * confirm button reads it, writes it into the intent and finishes.
 */
package com.dorronor.waimaibiz.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.biz.httputils.mode.BaseResponse
import com.biz.httputils.net.RetrofitClient
import com.common.utils.DialogTransformer
import com.dorronor.waimaibiz.R
import com.dorronor.waimaibiz.adapter.ReasonListAdapter
import com.dorronor.waimaibiz.fragment.WaiMaiOrderListFragment
import com.dorronor.waimaibiz.model.ThirdOrderCancelReason
import com.dorronor.waimaibiz.net.ApiService
import com.dorronor.waimaibiz.net.ApiSubscriber
import com.dorronor.waimaibiz.utils.ToastUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.json.JSONObject

class SelectReasonActivity : AppCompatActivity() {

    /**
     * Stays -1 when the extra is missing, which sends the screen down the local-list path.
     */
    private var requestCode = -1
    private lateinit var adapter: ReasonListAdapter
    private lateinit var reasonData: ThirdOrderCancelReason
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_act_select_reason)
        requestCode = intent.getIntExtra(INTENT_PARAM_REQUEST_CODE, -1)
        // Request code TYPE_SEND: the reasons are loaded from the server for the given order
        if (requestCode == WaiMaiOrderListFragment.TYPE_SEND) {
            val tag = findViewById<TextView>(R.id.tag)
            tag.visibility = View.GONE
            val orderId = intent.getStringExtra(INTENT_PARAM_ORDER_ID)
            orderId?.let { getReason(it) }
        }
        findViewById<ImageView>(R.id.title_back).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.title_name).setText(R.string.选择弃单原因)
        findViewById<TextView>(R.id.right_tv).apply {
            visibility = View.VISIBLE
            setText(R.string.confirm)
            setOnClickListener(View.OnClickListener {
                val reason = adapter.selectedReason
                // The screen refuses to confirm only when neither a reason nor an index has been
                // selected.
                if (reason == null && adapter.selectedReasonIndex==-1) {
                    ToastUtil.show(this@SelectReasonActivity,R.string.请选择弃单原因)
                } else {
                    if (requestCode == WaiMaiOrderListFragment.TYPE_SEND) {
                        // Under TYPE_SEND the reason code comes from reasonData, which only the
                        // successful fetch assigns; the index lines up because the rows were built
                        // from reason_list in the same order.
                        intent.putExtra(INTENT_PARAM_REASON_CODE, reasonData.reason_list.get(adapter.selectedReasonIndex).code)
                    }
                    // The result reuses the activity's own launching intent, so the caller also
                    // gets back the orderId and requestCode extras it sent.
                    intent.putExtra(INTENT_PARAM_REASON, reason)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            })

        }
        findViewById<RecyclerView>(R.id.rvList).layoutManager = LinearLayoutManager(this@SelectReasonActivity)
        adapter = ReasonListAdapter(this@SelectReasonActivity)
        findViewById<RecyclerView>(R.id.rvList).adapter = adapter
        // Any code other than TYPE_SEND uses the local string array, and no reason code is returned.
        if (requestCode != WaiMaiOrderListFragment.TYPE_SEND) {
            val reasonList = resources.getStringArray(R.array.reason_list).toList()
            adapter.addData(reasonList)
        }
    }

    private fun getReason(orderId: String) {
        // The order id goes out as a JSON string of the form {"order_id": id}.
        val jsonObject = JSONObject()
        jsonObject.put("order_id", orderId)

        val service = RetrofitClient.getRetrofit().create(ApiService::class.java)
        service.cancelThirdOrderReason(jsonObject.toString())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(DialogTransformer(this, true))
            .subscribeWith(object : ApiSubscriber<BaseResponse<ThirdOrderCancelReason>>(true) {
                override fun onSuccess(t: BaseResponse<ThirdOrderCancelReason>?) {
                    // The adapter receives only the descriptions. The full response is kept in
                    // reasonData so the confirm handler can look up the matching code by index.
                    reasonData = t!!.data
                    adapter.addData(t.data.reason_list.map { it.desc })
                    adapter.notifyDataSetChanged()
                }

                override fun onFailure(t: Throwable?) {
                }
            })
    }

    companion object {

        /**
         * These keys are shared with callers, which use them both to build the launch intent and
         * to read the result.
         */
        const val INTENT_PARAM_REASON = "reason";
        const val INTENT_PARAM_REQUEST_CODE = "requestCode";
        const val INTENT_PARAM_ORDER_ID = "orderId";
        const val INTENT_PARAM_REASON_CODE = "reason_code";

        /**
         * This overload sets no request code, so the activity reads -1 and shows the local reason
         * list.
         */
        @JvmStatic
        fun buildIntent(context: Context, orderId: String): Intent {
            return Intent(context, SelectReasonActivity::class.java).apply {
                putExtra(INTENT_PARAM_ORDER_ID, orderId);
            };
        }

        /**
         * Pass TYPE_SEND here to have the reasons fetched from the server for orderId and to get a
         * reason code back.
         */
        @JvmStatic
        fun buildIntent(context: Context, orderId: String, requestCode: Int): Intent {
            return Intent(context, SelectReasonActivity::class.java).apply {
                putExtra(INTENT_PARAM_ORDER_ID, orderId);
                putExtra(INTENT_PARAM_REQUEST_CODE, requestCode);
            };
        }


    }
}
