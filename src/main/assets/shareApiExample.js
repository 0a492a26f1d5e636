/**
 * 分享接口模板
 *
 * interface: 接口信息, name / url / type 必填, type 为 "share"。
 * share(file, data): file 为文件名, data 为文件内容 (ArrayBuffer) 或文件路径,
 *   返回给用户看的结果文字。
 */
var interface = {
    name: "示例分享",
    url: "https://example.com/share",
    type: "share"
};

function share(file, data) {
    return POST(interface.url + "?name=" + encodeURIComponent(file), data);
}
