// Stand-in for EasyPhotos (a photo picker over the device's camera and gallery, not served). start() asks for the
// picker screen of the library (EasyPhotosActivity) for a result; what the user picks comes back, as in the library,
// as the list of Photo under EasyPhotos.RESULT_PHOTOS. There is no camera or gallery here: a test answers that request.
package com.huantansheng.easyphotos.engine;

public interface ImageEngine {
}
