// Stand-in for Material Components' CutCornerTreatment under a renamed name.
package app.shape;

import app.chat.Strategy;

public class AlternateStrategy extends Strategy {
}
