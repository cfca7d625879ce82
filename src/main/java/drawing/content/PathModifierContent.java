/*
 * Content that can rewrite a shape's data, returning the modified shape to be used for the path.
 */
package drawing.content;

import com.airbnb.lottie.animation.content.Content;
import com.airbnb.lottie.model.content.ShapeData;

public interface PathModifierContent extends Content {
    ShapeData modifyPath(ShapeData shapeData);
}
