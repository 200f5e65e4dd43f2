/*
 * Shows a bottom popup with a long membership pitch and three buttons. The deal button opens
 * ComposeActivity on the member page and closes the sheet, and the other two buttons just close
 * it.
 */
package com.ralmetor.wangfou.ui.compoments

import android.content.Context
import android.content.Intent
import android.widget.Button
import android.widget.TextView

import com.lxj.xpopup.core.BottomPopupView
import com.ralmetor.wangfou.R
import com.ralmetor.wangfou.ui.activity.ComposeActivity

class MemoryActionSheet(context: Context):BottomPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.activity_deal_hint
    }
    
    override fun onCreate() {
        super.onCreate()
        val content: TextView = findViewById(R.id.tv_content)
        val deal: Button = findViewById(R.id.deal)
        val trial: Button = findViewById(R.id.trial)
        val cancel: Button = findViewById(R.id.cancel)
        content.text="提分的核心就是记忆📚。只要记住了，就能提分！除了数学物理需要一点点推理，其他科目几乎全是背诵。\n\n" +
                "但问题是：背了就忘、记不牢、时间抓不准，对不对？🙋‍♂️\n" +
                "这正是我存在的意义。\n\n" +
                "有了我，你不用再纠结“什么时候该复习”这样的事情⏰。\n" +
                "你只需要把要背的知识录进来，我会根据你的记忆情况提示你复习，和你互动，并智能预测你下一次忘记的大概时间🧠。\n\n" +
                "我能让你的记忆效率提升好几倍，可以说——我是你的记忆外挂⚡，我帮你提分！\n\n" +
                "我再强调一次：研究生以下的学习，95%靠记忆。你应该把至少60%的时间投入在记忆和巩固上。这才是提升成绩、考上好学校的根本💪。\n\n" +
                "如果你来自普通家庭，那更应该把握住学习这个机会。好的大学能让你见识更广的世界，而见识，就是未来能不能改变命运的关键🚀。\n\n" +
                "这一切的一切，都始于——你的记忆能力。\n" +
                "而我，就是来帮你的！🤝\n\n" +
                "那么……愿意跟我做个交易吗？\n\n" +
                "你给我开个会员，我就帮你全程提分，我做你的外挂，怎样？😎"
        deal.setOnClickListener {
            context.startActivity(Intent(context, ComposeActivity::class.java).apply {
                // The "pageName" extra set to "vipScreen" selects the page that ComposeActivity
                // opens, so this key and value must match what that activity reads.
                putExtra("pageName", "vipScreen")
            })
            // The sheet is dismissed right after the activity starts, so it is not left open
            // behind the member page when the user comes back.
            dismiss()
        }
        trial.setOnClickListener {
            dismiss()
        }
        cancel.setOnClickListener {
            dismiss()
        }
    }
}
