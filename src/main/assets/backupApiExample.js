/**
 * 同步接口模板
 *
 * interface: 接口信息, name / url / type 必填, type 为 "backup"。
 * 必需方法:
 *   login(user, password)  登录, 返回结果文字
 *   list()                 返回备份文件名列表的 JSON 字符串
 *   upload(name, data)     上传备份 (data 为 ArrayBuffer), 返回结果文字
 *   download(name)         返回备份内容 (ArrayBuffer)
 */
var interface = {
    name: "示例同步",
    url: "https://example.com/backup",
    type: "backup"
};

function login(user, password) {
    return POST(interface.url + "/login", JSON.stringify({ user: user, password: password }));
}

function list() {
    return GET(interface.url + "/list");
}

function upload(name, data) {
    return POST(interface.url + "/upload?name=" + encodeURIComponent(name), data);
}

function download(name) {
    return GET_BYTES(interface.url + "/download?name=" + encodeURIComponent(name));
}
