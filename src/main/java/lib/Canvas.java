package lib;

public abstract class Canvas extends javax.microedition.lcdui.Canvas {
}
