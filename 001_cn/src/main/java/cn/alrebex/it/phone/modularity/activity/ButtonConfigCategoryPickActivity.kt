/*
 * Shows a list of device categories for one step of button configuration and passes the chosen
 * category on to ButtonConfigActivity. initContentView prepares the list, sets the title from what
 * the presenter reads out of the intent, and stores the "from" extra. initData builds the forward
 * intent, which carries every incoming extra, then asks the presenter to load categories. The
 * presenter returns them through onCategoriesChanged, which filters them and installs a
 * CategoryAdapter holding that forward intent.
 */
package cn.alrebex.it.phone.modularity.activity

import android.content.Context
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import cn.alrebex.it.common.ui.activity.BasePresenterActivity
import cn.alrebex.it.common.ui.adapter.CommonAdapter
import cn.alrebex.it.common.ui.adapter.base.ViewHolder
import cn.alrebex.it.common.ui.mvp.IBaseView
import cn.alrebex.it.common.ui.widget.view.SimplePaddingDecoration
import cn.alrebex.it.hdhome.entity.device.common.Category
import cn.alrebex.it.hdtoolkits.common.ConvertUtils
import cn.alrebex.it.phone.R
import cn.alrebex.it.phone.modularity.presenter.ButtonConfigPresenter
import cn.alrebex.it.phone.modularity.presenter.ButtonConfigRepositoryImpl
import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/device/switch_channel_cfg/2")
class ButtonConfigCategoryPickActivity : BasePresenterActivity<ButtonConfigPresenter, IBaseView>(),
        ButtonConfigPresenter.ICategoryPickView {

    /**
     * Built in initData and handed to the adapter in onCategoriesChanged, so it must be set before
     * the presenter delivers categories.
     */
    private lateinit var intentNext: Intent
    /**
     * Compared against 17 in onCategoriesChanged to decide whether the category list is
     * restricted.
     */
    private var from = 18

    override fun onCategoriesChanged(categories: List<Category>) {
        // When opened with from == 17, only category 5 and the excepted category 2 with sub id 5205 are listed
        val list = categories.filter {
            // For example, with from 17, id 2 with except true and subId 5205 passes, while id 2
            // with subId 5206 is dropped; any other from value lets every category pass.
            if (17 == from &&
                    5 != it.id &&
                    (2 != it.id || !it.except || 5205 != it.subId)) {
                false
            } else {
                true
            }
        }
        findViewById<RecyclerView>(R.id.rcv_categories).adapter =
                CategoryAdapter(this, intentNext, list)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_category_pick
    }

    override fun initPresenter(): ButtonConfigPresenter {
        return ButtonConfigPresenter(ButtonConfigRepositoryImpl())
    }

    override fun initContentView() {
        super.initContentView()
        findViewById<RecyclerView>(R.id.rcv_categories)?.apply {
            layoutManager = LinearLayoutManager(this@ButtonConfigCategoryPickActivity)
            addItemDecoration(SimplePaddingDecoration(ConvertUtils.dp2px(this@ButtonConfigCategoryPickActivity, 8f)))
        }
        mPresenter.readIntent(intent).apply {
            setHeaderCenter(title + getString(R.string.configuration))
        }
        // Falls back to 18 when the extra is absent, which leaves the category list unfiltered.
        from = intent.getIntExtra("from", 18)
    }

    override fun initData() {
        super.initData()
        // Copies all incoming extras, so the next screen gets the same context plus the category
        // picked here.
        intentNext = Intent(this@ButtonConfigCategoryPickActivity, ButtonConfigActivity::class.java).apply {
            putExtras(intent)
        }
        mPresenter?.loadCategories()
    }

    class CategoryAdapter(val ctx: Context, val intent: Intent,
                          categories: List<Category>) : CommonAdapter<Category>(ctx, R.layout.item_category_pick, categories) {
        override fun convert(holder: ViewHolder, c: Category, position: Int) {
            holder.setText(R.id.tv_category_name, c.name)
            // Expects each category to carry at least one drawable and uses the first one as the
            // row icon.
            holder.setImageResource(R.id.iv_category, c.res[0])
            // Every row shares one Intent object, so each tap overwrites the three category extras
            // before starting the activity.
            holder.setOnClickListener(R.id.iv_next, View.OnClickListener {
                intent.putExtra("category_id", c.id)
                intent.putExtra("sub_category_id", c.subId)
                intent.putExtra("sub_category_except", c.except)
                ctx.startActivity(intent)
            })
        }
    }
}
