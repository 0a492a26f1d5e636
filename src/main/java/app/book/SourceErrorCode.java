package app.book;

/**
 * Outcome codes for a source request; UNKNOWN is declared first and so has ordinal 0.
 */
public enum SourceErrorCode {
    UNKNOWN,
    SUCCESS,                  //成功
    ErrorForHttpState,
    ErrorForPostParam,        //错误的请求参数
    ErrorForUnknownSource,    //未知的源
    ErrorForSourceNotSupport, //不支持的源
    ErrorForResultEmpty,      //结果为空
    ErrorForUrlNotSupport,    //不支持的网址
    ErrorForUrl,              //URL异常
    ErrorSearchListNone,
    ErrorUnknownHost,         //域名无效
    ErrorSocketTimeout,       //连接超时
    ErrorNotNetwork,          //未连接可用的网络
    ErrorConnectFailed        //连接失败
}
