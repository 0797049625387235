/*
 * Creates and fills MyCardsFragment instances for the Dagger runtime. attach must run first: it
 * asks the Linker for the ContainerManager binding and for the members binding of
 * EventedBaseFragment. getDependencies then reports both as field dependencies. get builds a
 * fragment with the no-argument constructor and passes it to injectMembers, which sets
 * containerManager before the supertype binding injects the inherited members.
 */
package br.com.rennevel.vmcard.views.fragments;

import br.com.rennevel.vmcard.manager.ContainerManager;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class MyCardsFragment$$InjectAdapter extends Binding<MyCardsFragment> {
  private Binding<ContainerManager> containerManager;
  private Binding<EventedBaseFragment> supertype;

  public MyCardsFragment$$InjectAdapter() {
    // The members key is used for field injection, and false marks the binding as not a singleton,
    // so each get call makes a new fragment.
    super("br.com.rennevel.vmcard.views.fragments.MyCardsFragment", "members/br.com.rennevel.vmcard.views.fragments.MyCardsFragment", false, MyCardsFragment.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    containerManager = (Binding<ContainerManager>)linker.requestBinding("br.com.rennevel.vmcard.manager.ContainerManager", MyCardsFragment.class, getClass().getClassLoader());
    supertype = (Binding<EventedBaseFragment>)linker.requestBinding("members/br.com.rennevel.vmcard.views.fragments.EventedBaseFragment", MyCardsFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> injectMembersBindings, Set<Binding<?>> injectMembersFieldBindings) {
    injectMembersFieldBindings.add(containerManager);
    injectMembersFieldBindings.add(supertype);
  }

  @Override
  public MyCardsFragment get() {
    MyCardsFragment result = new MyCardsFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(MyCardsFragment object) {
    object.containerManager = containerManager.get();
    supertype.injectMembers(object);
  }

}
