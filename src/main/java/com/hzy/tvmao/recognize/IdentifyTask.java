/*
 * Wraps one image-recognition request as a NetworkTask. The constructor captures the service,
 * image path, filter and validation flags and the progress callback, and doInBackground passes
 * them to RecognizeService.identify.
 */
package com.hzy.tvmao.recognize;

import com.hzy.tvmao.control.ControlTaskBase.NetworkTask;
import com.hzy.tvmao.control.ControlTaskBase.ResponseListener;
import com.hzy.tvmao.control.bean.ModelBean;
import com.hzy.tvmao.utils.callback.ProgressCallback;

class IdentifyTask extends NetworkTask {

    final RecognizeService service;
    final String imagePath;
    final boolean outputEqual;
    final boolean validate;
    final ProgressCallback cb;

    IdentifyTask(RecognizeService s, ResponseListener responseListener, String imagePath2,
            boolean outputEqual2, boolean validate2, ProgressCallback cb2) {
        super(responseListener);

        service = s;
        imagePath = imagePath2;
        outputEqual = outputEqual2;
        validate = validate2;
        cb = cb2;
    }

    @Override
    protected ModelBean doInBackground() {
        // identify folds the failures it catches into a code-0 ModelBean, so this hook usually
        // returns a bean rather than throwing.
        return service.identify(imagePath, outputEqual, validate, cb);
    }

}
