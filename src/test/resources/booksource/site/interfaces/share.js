// a share interface: the file goes to the site, which answers with its link
var interface = {
    name: "测试分享",
    url: "http://127.0.0.1/share",
    type: "share"
};

function share(file, data) {
    return Http2.url(interface.url + "?name=" + encodeURIComponent(file)).postFile("file", file, data).body.toString();
}
