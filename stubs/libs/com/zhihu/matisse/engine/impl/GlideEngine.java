// Stand-in for Zhihu's Matisse GlideEngine (no registry serves it); the system picker draws its own thumbnails.
package com.zhihu.matisse.engine.impl;

/**
 * The image loader the library's picker screen used; the system picker needs none.
 */
public class GlideEngine {
}
