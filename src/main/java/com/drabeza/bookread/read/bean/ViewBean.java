package com.drabeza.bookread.read.bean;

import java.io.Serializable;

public interface ViewBean extends Serializable {
}
