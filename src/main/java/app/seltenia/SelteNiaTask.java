/*
 * Runs one text-to-speech step for SelteNiaService chosen by action: speak the paragraph at the
 * service's current position, show a long toast saying the speech engine could not be created, or
 * interrupt and speak that paragraph at once.
 */
package app.seltenia;

import android.widget.Toast;

import androidx.core.view.m_2;

import com.qualeren.telvino.five.services.SelteNiaService;

public final class SelteNiaTask implements Runnable {

    public final int action;
    public final SelteNiaService service;

    /**
     * 构造函数
     */
    public SelteNiaTask(SelteNiaService service, int action) {
        this.action = action;
        this.service = service;
    }

    @Override
    public final void run() {
        // Actions 0, 1 and 3 do the same thing; any value outside 0 to 3 stops the player and
        // calls speakNow.
        switch (action) {
            case 0: {
                // position is read when the task runs and must index an existing paragraph.
                service.getPlayer().speak((CharSequence) service.paragraphs.get(service.position));
                break;
            }
            case 1: {
                service.getPlayer().speak((CharSequence) service.paragraphs.get(service.position));
                break;
            }
            case 2: {
                // 朗读内核服务不存在
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(service, "this$0");
                // 弹出TOAST提示朗读失败了
                Toast.makeText(service.getApplicationContext(), "创建文字转语音服务失败,可能是您的手机上并未安装该服务App.", 1).show();
                break;
            }
            case 3: {
                service.getPlayer().speak((CharSequence) service.paragraphs.get(service.position));
                break;
            }
            default: {
                service.getPlayer().stop();
                service.getPlayer().speakNow((CharSequence) service.paragraphs.get(service.position));
                break;
            }
        }
    }
}
