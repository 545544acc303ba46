// Stand-in for Material Components' CornerTreatment under a renamed name: how a shape corner is
// drawn.
package app.chat;

public abstract class Strategy {
}
