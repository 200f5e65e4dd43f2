/*
 * Shows a hint page with a fixed text and a row of buttons, which is hidden when the caller passes
 * isShowButtons = false. The deal button opens ComposeActivity on its "vipScreen" page and closes
 * this screen. The trial, cancel and title-bar back buttons only close it.
 */
package com.ralmetor.wangfou.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import com.ralmetor.wangfou.R
import com.ralmetor.wangfou.database.BaseHeaderBean
import com.ralmetor.wangfou.databinding.ActivityDealHintBinding

class DealHintActivity : BaseActivity() {

    private lateinit var binding: ActivityDealHintBinding
    /**
     * Read once in onCreate with a default of true, so callers that omit the extra still get the
     * buttons; it only sets the visibility of btns.
     */
    var isShowButtons = true
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isShowButtons = intent.getBooleanExtra("isShowButtons", true)
        binding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_deal_hint,
        )
        binding.tvContent.text = "提分的核心就是记忆📚。只要记住了，就能提分！除了数学物理需要一点点推理，其他科目几乎全是背诵。\n" +
                "\n" +
                "但问题是：背了就忘、记不牢、时间抓不准，对不对？🙋‍♂️\n" +
                "这正是我存在的意义。\n" +
                "\n" +
                "有了我，你不用再纠结“什么时候该复习”这样的事情⏰。\n" +
                "你只需要把要背的知识录进来，我会根据你的记忆情况提示你复习，和你互动，并智能预测你下一次忘记的大概时间🧠。\n" +
                "\n" +
                "我能让你的记忆效率提升好几倍，可以说——我是你的记忆外挂⚡，我帮你提分！\n" +
                "\n" +
                "我再强调一次：研究生以下的学习，95%靠记忆。你应该把至少60%的时间投入在记忆和巩固上。这才是提升成绩、考上好学校的根本💪。\n" +
                "\n" +
                "如果你来自普通家庭，那更应该把握住学习这个机会。好的大学能让你见识更广的世界，而见识，就是未来能不能改变命运的关键🚀。\n" +
                "\n" +
                "这一切的一切，都始于——你的记忆能力。\n" +
                "而我，就是来帮你的！🤝\n" +
                "\n" +
                "那么……愿意跟我做个交易吗？\n" +
                "\n" +
                "你给自己开个会员，我做你的记忆外挂，怎样？😎 \n" +
                "\n" +
                "\n"
        // Calling finish() after startActivity takes this hint off the back stack, so leaving the
        // VIP page returns to the screen that opened the hint, not to this page.
        binding.deal.setOnClickListener {
            val intent = Intent(this, ComposeActivity::class.java)
            intent.putExtra("pageName", "vipScreen")
            startActivity(intent)
            finish()
        }
        // Trial and cancel both simply close the page; neither starts anything.
        binding.trial.setOnClickListener {
            finish()
        }

        binding.cancel.setOnClickListener {
            finish()
        }
        // GONE instead of INVISIBLE, so the hidden button row also gives up its space in the
        // layout.
        binding.btns.visibility = if(isShowButtons)View.VISIBLE else View.GONE


        binding.titleLayout.back.setOnClickListener {
            finish()
        }

        // The header gets a fixed title only; no right-side view is requested here.
        binding.titleLayout.headerBean = BaseHeaderBean("重要提示")
    }
}
