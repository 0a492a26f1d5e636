/*
 * Builds a QuickJS engine and holds a JavaScript snippet declaring a translate interface object
 * and a query(text) function. query decodes its argument from Base64, requests a dictionary page
 * with it, parses the HTML and returns the body's inner HTML.
 */
package app.script;

import com.qualeren.telvino.five.ui.book.ReadBookActivity;
import com.qualeren.telvino.funjs.android.QuickJS;

public final class TranslateScript {
   public TranslateScript(ReadBookActivity activity) {
      this.quickJs = (new QuickJS.Builder()).build();
      this.script = "var interface = { \n    name: \"\u767e\u5ea6\u7ffb\u8bd1\", \n    type: \"translate\", // translate=\u7ffb\u8bd1\u63a5\u53e3, \u5fc5\u987b\u5b9a\u4e49query(text)\u65b9\u6cd5; \n    url: \"fanyi.baidu.com\" \n}\n\n/**\n*    \u67e5\u8be2\u5185\u5bb9;\n*    @return Html;\n**/ \nfunction query(text) { \n    let res = GET(\"https://apii.dict.cn/mini.php?q=\" + text.unBase64().toString())\n    let html = HTML2.parse(res)\n    return html(\"body\").html()\n}";
   }

   public final QuickJS quickJs;
   public final String script;
}
