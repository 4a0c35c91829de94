// Stand-in for Weex (com.taobao.weex.InitConfig; the Weex SDK is not served).
package com.taobao.weex;

import com.taobao.weex.adapter.IWXImgLoaderAdapter;
import com.taobao.weex.adapter.IWXJSExceptionAdapter;

public class InitConfig {
    private IWXImgLoaderAdapter imgAdapter;
    private IWXJSExceptionAdapter jsExceptionAdapter;

    public IWXImgLoaderAdapter getImgAdapter() {
        return imgAdapter;
    }

    public IWXJSExceptionAdapter getJSExceptionAdapter() {
        return jsExceptionAdapter;
    }

    public static class Builder {
        private IWXImgLoaderAdapter imgAdapter;
        private IWXJSExceptionAdapter jsExceptionAdapter;

        public Builder setImgAdapter(IWXImgLoaderAdapter adapter) {
            this.imgAdapter = adapter;
            return this;
        }

        public Builder setJSExceptionAdapter(IWXJSExceptionAdapter adapter) {
            this.jsExceptionAdapter = adapter;
            return this;
        }

        public InitConfig build() {
            InitConfig config = new InitConfig();
            config.imgAdapter = imgAdapter;
            config.jsExceptionAdapter = jsExceptionAdapter;
            return config;
        }
    }
}
