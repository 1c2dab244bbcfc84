// Stand-in for the GalleryPick photo picker (com.yancy.gallerypick), which no registry serves:
// the callback that GalleryPick.open() reports to. onStart first, then onSuccess with the picked
// paths (onCancel when there is nothing to pick, onError when storage cannot be read), onFinish last.
package com.yancy.gallerypick.inter;

import java.util.ArrayList;

public interface IHandlerCallBack {
    void onStart();

    void onSuccess(ArrayList<String> photoList);

    void onCancel();

    void onFinish();

    void onError();
}
