package drawing.content;

import model.ShapeData;

/**
 * Takes shape data and returns the shape data to use in its place.
 */
public interface PathModifierContent extends DrawingContent {
    ShapeData modifyPath(ShapeData shapeData);
}
