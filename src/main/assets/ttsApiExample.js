/**
 * 语音接口模板
 *
 * interface: 接口信息, name / url / type 必填, type 为 "tts"。
 * options: 可选的设置项, 每项 {key, name, value: [{name, value}]}; 用户选中的值以
 *   {key: value} 的 JSON 字符串作为 speech 的第二个参数传入。
 * speech(text, config): text 为 Base64 编码的 UTF-8 文本, 返回音频数据 (ArrayBuffer)。
 */
var interface = {
    name: "示例语音",
    url: "https://example.com/tts",
    type: "tts"
};

var options = [
    {
        key: "voice",
        name: "发音人",
        value: [
            { name: "女声", value: "female" },
            { name: "男声", value: "male" }
        ]
    }
];

function speech(text, config) {
    var voice = "female";
    try {
        voice = JSON.parse(config).voice || voice;
    } catch (err) {
    }
    var content = text.unBase64().toString();
    return GET_BYTES(interface.url + "?voice=" + encodeURIComponent(voice)
        + "&text=" + encodeURIComponent(content));
}
