// Stand-in for EaseUI's EaseConstant (Hyphenate IM kit, not served by a registry): the app's Constant extends it
// and reads none of its constants, so it is an empty base class.
package com.hyphenate.easeui;

public class EaseConstant {
}
