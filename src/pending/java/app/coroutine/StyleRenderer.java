/*
 * Two-argument callback that calls one of five panel functions chosen by kind. invoke casts its
 * arguments to a Composer and an int and calls render. render passes the stored state, the
 * composer and the stored flags with bit 1 set to the function for that kind: 1 calls
 * StreamUtils.Panel, 3 RandomStrings.Panel, and any value other than 0 to 3
 * CommonUtils.ThemeColorPanel.
 */
package app.coroutine;

import app.compose.remember.Composer;
import app.compose.remember.MutableState;
import app.function.Function2;
import app.lambda.LambdaBase;
import app.lang.Unit;
import app.random.RandomStrings;
import app.stream.StreamUtils;
import app.util.CommonUtils;

public final class StyleRenderer extends LambdaBase implements Function2 {
    public final int kind;
    public final MutableState state;
    /**
     * Set once in the constructor; render ORs in bit 1 on every call, so flags 4 becomes 5 and
     * flags 5 stays 5.
     */
    public final int flags;

    public StyleRenderer(MutableState state, int flags, int kind) {
        super(2);
        this.kind = kind;
        this.state = state;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object flag) {
        Unit result = Unit.INSTANCE;
        switch (kind){
            case 0:{
                 render((Composer) composer, ((Number) flag).intValue());
                 return result;
            }
            case 1:{
                 render((Composer) composer, ((Number) flag).intValue());
                return result;
            }
            case 2:{
                render((Composer) composer, ((Number) flag).intValue());
                return result;
            }
            case 3:{
                 render((Composer) composer, ((Number) flag).intValue());
                return result;
            }
            default: {
                 render((Composer) composer, ((Number) flag).intValue());
                return result;
            }
        }
    }


    public final void render(Composer composer, int flag){
        MutableState r0 = this.state;
        int r1 = this.flags;
        // re-invokes the panel with the stored flags plus the force bit
        switch (kind){
            case 0:{
                // Kinds 0 and 2 pass the same three arguments as the other cases.
                com.bumptech.glide.c_2.i(r0, composer, r1 | 1);
                break;
            }
            case 1:{
                StreamUtils.Panel(r0, composer, r1 | 1);
                break;
            }
            case 2:{
                androidx.core.view.m_2.p(r0, composer, r1 | 1);
                break;
            }
            case 3:{
                RandomStrings.Panel(r0, composer, r1 | 1);
                break;
            }
            default: {
                CommonUtils.ThemeColorPanel(r0,composer,r1|1);
            }
        }
    }



}
