// Stand-in for Weex's sample commons module (org.apache.weex.commons.adapter.ImageAdapter; not
// published). The stand-in renderer loads no images.
package org.apache.weex.commons.adapter;

import com.taobao.weex.adapter.IWXImgLoaderAdapter;

public class ImageAdapter implements IWXImgLoaderAdapter {
}
