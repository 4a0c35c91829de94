// Stand-in for Weex (com.taobao.weex.adapter.IWXImgLoaderAdapter; the Weex SDK is not served).
// The stand-in renderer loads no images, so the adapter has no members.
package com.taobao.weex.adapter;

public interface IWXImgLoaderAdapter {
}
